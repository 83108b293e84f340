/*
 * Builds an SM from the two arguments and exits with status 1 and the validation message if they
 * are refused. Otherwise it sends the message and exercises each handset class, then runs one
 * VibeTonz session: Initialize, OpenDevice, a built-in and a periodic effect, stop all,
 * CloseDevice and Terminate.
 */
import static com.dortara.VibeTonz.*;

import com.samsung.debug.Debug;
import com.samsung.lang.LangArray;
import com.samsung.util.*;

/** The library as a handset application uses it: sends args[1] to args[0], then drives the handset. */
public class Handset {
    public static void main(String[] args) {
        SM message;
        try {
            message = new SM(args[0], "", args[1]);
        } catch (IllegalArgumentException e) {
            System.err.println(e.getMessage());
            System.exit(1);
            // The return satisfies Java's definite-assignment rule, so message counts as set on
            // the path to send.
            return;
        }
        SMS.send(message);
        Vibration.start(50, 300);
        Vibration.stop();
        LCDLight.on(80);
        LCDLight.off();
        short[] tilt = new Acceleration().getRollNPitchDegree();
        System.out.println("tilt: roll " + tilt[0] + ", pitch " + tilt[1]);
        AudioClip clip = new AudioClip();
        clip.play(3, 0);
        clip.stop();
        LangArray.setLangIndex(1);
        Debug.textTrace("sent to " + message.getDestAddress());
        // Initialize must come before any VibeTonz call, since calls made without it are refused.
        Initialize();
        int device = OpenDevice(0);
        PlayIVTEffect(device, GetInternalIVTFile(), VIBE_BUILTINEFFECT_SHORT_ON_SHORT_OFF);
        PlayPeriodicEffect(device, 8000, 100, 1000, VIBE_STYLE_SMOOTH, 0, 0, 0, 0);
        StopAllPlayingEffects(device);
        CloseDevice(device);
        Terminate();
    }
}
