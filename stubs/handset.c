/*
 * Stand-in for the handset: binds the com.samsung natives of 001_com, which on a phone its VM
 * binds. Loaded with -agentpath. Each call that makes the device do something writes one line
 * to standard error with the values it was given.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <unistd.h>

#define SAMSUNG(type, name, ...) JNIEXPORT type JNICALL Java_com_samsung_##name(JNIEnv *e, jobject o, ##__VA_ARGS__)
#define SUPPORTED(cls) SAMSUNG(jboolean, util_##cls##_isSupported) { return JNI_TRUE; }

static int langIndex, refRoll, refPitch;

JNIEXPORT jint JNICALL Agent_OnLoad(JavaVM *vm, char *options, void *reserved) { return 0; }

/* Writes " label=value" for a Java string, or "null". */
static void put(JNIEnv *e, const char *label, jstring s) {
    const char *c = s ? (*e)->GetStringUTFChars(e, s, NULL) : NULL;
    fprintf(stderr, " %s=%s", label, c ? c : "null");
    if (c) (*e)->ReleaseStringUTFChars(e, s, c);
}

static jstring get(JNIEnv *e, jobject sm, const char *getter) {
    jmethodID m = (*e)->GetMethodID(e, (*e)->GetObjectClass(e, sm), getter, "()Ljava/lang/String;");
    return (*e)->CallObjectMethod(e, sm, m);
}

SUPPORTED(Vibration) SUPPORTED(LCDLight) SUPPORTED(Acceleration) SUPPORTED(AudioClip) SUPPORTED(SMS)

SAMSUNG(void, util_SMS_send, jobject sm) {
    fprintf(stderr, "SMS.send");
    put(e, "destination", get(e, sm, "getDestAddress"));
    put(e, "callback", get(e, sm, "getCallbackAddress"));
    put(e, "text", get(e, sm, "getData"));
    fprintf(stderr, "\n");
}

SAMSUNG(void, util_Vibration_start, jint strength, jint duration) {
    fprintf(stderr, "Vibration.start strength=%d duration=%d\n", strength, duration);
}
SAMSUNG(void, util_Vibration_stop) { fprintf(stderr, "Vibration.stop\n"); }
SAMSUNG(void, util_LCDLight_on, jint brightness) { fprintf(stderr, "LCDLight.on brightness=%d\n", brightness); }
SAMSUNG(void, util_LCDLight_off) { fprintf(stderr, "LCDLight.off\n"); }

SAMSUNG(void, util_AudioClip_play, jint volume, jint loopCount) {
    fprintf(stderr, "AudioClip.play volume=%d loopCount=%d\n", volume, loopCount);
}
SAMSUNG(void, util_AudioClip_pause) { fprintf(stderr, "AudioClip.pause\n"); }
SAMSUNG(void, util_AudioClip_resume) { fprintf(stderr, "AudioClip.resume\n"); }
SAMSUNG(void, util_AudioClip_stop) { fprintf(stderr, "AudioClip.stop\n"); }

/* The tilt is HANDSET_TILT, "roll,pitch" (0,0 when unset). */
static void tilt(int *roll, int *pitch) {
    const char *t = getenv("HANDSET_TILT");
    *roll = *pitch = 0;
    if (t) sscanf(t, "%d,%d", roll, pitch);
}

SAMSUNG(jshortArray, util_Acceleration_getRollNPitchDegree) {
    int roll, pitch;
    tilt(&roll, &pitch);
    jshort v[2] = {roll - refRoll, pitch - refPitch};
    jshortArray a = (*e)->NewShortArray(e, 2);
    (*e)->SetShortArrayRegion(e, a, 0, 2, v);
    return a;
}
SAMSUNG(void, util_Acceleration_reCalAngle) { tilt(&refRoll, &refPitch); }
SAMSUNG(void, util_Acceleration_stopCalAngle) { refRoll = refPitch = 0; }

SAMSUNG(void, debug_Debug_alertUser, jstring msg) { fprintf(stderr, "Debug.alertUser"); put(e, "msg", msg); fprintf(stderr, "\n"); }
SAMSUNG(void, debug_Debug_textTrace, jstring data) { fprintf(stderr, "Debug.textTrace"); put(e, "data", data); fprintf(stderr, "\n"); }
SAMSUNG(void, debug_Debug_setJarInfo, jint info, jstring vendor) {
    fprintf(stderr, "Debug.setJarInfo info=%d", info);
    put(e, "vendor", vendor);
    fprintf(stderr, "\n");
}
SAMSUNG(void, debug_Debug_pleaseWait, jint waitTime) {
    fprintf(stderr, "Debug.pleaseWait waitTime=%d\n", waitTime);
    if (waitTime > 0) usleep((useconds_t) waitTime * 1000);
}

SAMSUNG(void, lang_LangArray_setLangIndex, jint i) {
    fprintf(stderr, "LangArray.setLangIndex langIndex=%d\n", i);
    langIndex = i;
}
SAMSUNG(jint, lang_LangArray_getLangIndex) { return langIndex; }
