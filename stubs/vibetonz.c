/*
 * Stand-in for the haptics player behind com.dortara.VibeTonz (001_com): one device, index 0, with
 * one actuator. Effect sets ("IVT") are text in this stand-in's own layout, one effect a line,
 * "name,type,values": type 0 (periodic) then magnitude,period,duration,style,attackTime,
 * attackLevel,fadeTime,fadeLevel; type 1 (magsweep) then magnitude,startFrequency,endFrequency,
 * duration,style,attackTime,fadeTime. Each effect played, modified or stopped writes one line to
 * standard error.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

#define VT(type, name, ...) JNIEXPORT type JNICALL Java_com_dortara_VibeTonz_##name(JNIEnv *e, jclass c, ##__VA_ARGS__)
#define INVALID_HANDLE -1
#define NOT_INITIALIZED -2
#define INVALID_ARGUMENT -3
#define FAIL -4
#define NOT_ENOUGH_MEMORY -9
#define TIME_INFINITE 2147483647
#define REPEAT_INFINITE 255
#define DEVICE 1 /* the handle of device 0 */
#define SETS 8
#define EFFECTS 32
#define SLOTS 4
/* An int answer: VIBE_E_NOT_INITIALIZED, v when ok, else VIBE_E_INVALID_ARGUMENT. */
#define ANSWER(ok, v) return !st.on ? NOT_INITIALIZED : (ok) ? (v) : INVALID_ARGUMENT

typedef struct { char name[129]; int type, v[8]; } Effect;
typedef struct { int used, n; Effect e[EFFECTS]; } Set;
/* A playing effect's slot; end is in ms of the monotonic clock, -1 for never, 0 for a free slot. */
typedef struct { int type; long long end; } Slot;

/* Set 0 is the built-in one. */
static struct { int on, open, priority, disabled; Set sets[SETS]; Slot slots[SLOTS]; } st;
static char buf[8192];

static const char *FIELDS[2][8] = {
    {"magnitude", "period", "duration", "style", "attackTime", "attackLevel", "fadeTime", "fadeLevel"},
    {"magnitude", "startFrequency", "endFrequency", "duration", "style", "attackTime", "fadeTime"}};
/* By VIBE_DEVCAPTYPE_*: category EMBEDDED, nested repeats, 1 ERM actuator, slots, styles,
   min and max period, max duration, PERIODIC|MAGSWEEP, (name: the String getter), max envelope. */
static const int CAPS[12] = {3, 3, 1, 0, SLOTS, 7, 10, 1000, 60000, 3, INVALID_ARGUMENT, 1000};
static const char BUILTIN[] =
    "SHORT_ON_SHORT_OFF,0,10000,200,2000,1,0,0,0,0\n"
    "SHORT_ON_MEDIUM_OFF,0,10000,350,2000,1,0,0,0,0\n"
    "SHORT_ON_LONG_OFF,0,10000,600,2000,1,0,0,0,0\n"
    "MEDIUM_ON_SHORT_OFF,0,10000,350,2000,1,0,0,0,0\n"
    "MEDIUM_ON_MEDIUM_OFF,0,10000,500,2000,1,0,0,0,0\n"
    "MEDIUM_ON_LONG_OFF,0,10000,750,2000,1,0,0,0,0\n"
    "LONG_ON_SHORT_OFF,0,10000,600,2000,1,0,0,0,0\n"
    "LONG_ON_MEDIUM_OFF,0,10000,750,2000,1,0,0,0,0\n"
    "LONG_ON_LONG_OFF,0,10000,1000,2000,1,0,0,0,0\n"
    "SHORT,1,10000,0,0,100,1,0,0\n"
    "MEDIUM,1,10000,0,0,250,1,0,0\n"
    "LONG,1,10000,0,0,500,1,0,0\n";

static long long now(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000LL + t.tv_nsec / 1000000;
}

static int playing(jint h) {
    return h >= 0 && h < SLOTS && st.slots[h].end && (st.slots[h].end < 0 || now() < st.slots[h].end);
}

static void stopAll(void) { memset(st.slots, 0, sizeof st.slots); }

static int device(jint h) { return st.open && h == DEVICE; }

static Set *set(jint h) { return st.on && h >= 0 && h < SETS && st.sets[h].used ? &st.sets[h] : NULL; }

static Effect *effect(jint h, jint i) {
    Set *s = set(h);
    return s && i >= 0 && i < s->n ? &s->e[i] : NULL;
}

/* Copies a Java string into buf: 0 when it is null or too long. */
static int text(JNIEnv *e, jstring s) {
    jsize n = s ? (*e)->GetStringUTFLength(e, s) : (jsize) sizeof buf;
    if (n >= (jsize) sizeof buf) return 0;
    (*e)->GetStringUTFRegion(e, s, 0, (*e)->GetStringLength(e, s), buf);
    buf[n] = 0; /* JNI does not promise the terminator */
    return 1;
}

/* Parses text in the layout into s: 0 when a line doesn't parse. */
static int parse(Set *s, char *text) {
    char *save;
    s->n = 0;
    for (char *l = strtok_r(text, "\n", &save); l; l = strtok_r(NULL, "\n", &save), s->n++) {
        Effect *f = &s->e[s->n];
        int at, n, k = 0;
        if (s->n == EFFECTS || sscanf(l, "%128[^,],%d%n", f->name, &f->type, &at) != 2 || (unsigned) f->type > 1) return 0;
        for (; k < 8 - f->type && sscanf(l + at, ",%d%n", &f->v[k], &n) == 1; k++) at += n;
        if (k < 8 - f->type || l[at]) return 0;
    }
    return 1;
}

/* Opens the n bytes read into buf as a set: its handle, or an error. */
static int openSet(int ok, size_t n) {
    if (!st.on) return NOT_INITIALIZED;
    if (!ok || n >= sizeof buf) return INVALID_ARGUMENT;
    buf[n] = 0;
    for (int h = 1; h < SETS; h++)
        if (!st.sets[h].used) return parse(&st.sets[h], buf) ? (st.sets[h].used = 1, h) : INVALID_ARGUMENT;
    return NOT_ENOUGH_MEMORY;
}

static int valid(jint dev, const Effect *f) {
    return f && device(dev) && (unsigned) f->v[0] <= 10000 && (unsigned) f->v[3 + f->type] <= 2;
}

/* Starts f on slot h for its duration times repeats, and writes its line. */
static void start(const char *what, jint h, const Effect *f, int repeats) {
    long long d = f->v[2 + f->type];
    st.slots[h].type = f->type;
    st.slots[h].end = d == TIME_INFINITE || repeats == REPEAT_INFINITE ? -1 : now() + d * repeats;
    fprintf(stderr, "VibeTonz.%s effect=%d", what, h);
    for (int k = 0; k < 8 - f->type; k++) fprintf(stderr, " %s=%d", FIELDS[f->type][k], f->v[k]);
    fprintf(stderr, "\n");
}

/* Plays f on a free slot: its effect handle, or an error. */
static int play(const char *what, jint dev, const Effect *f, int repeats) {
    if (!st.on) return NOT_INITIALIZED;
    if (!valid(dev, f)) return INVALID_ARGUMENT;
    if (st.disabled) return INVALID_HANDLE;
    for (int h = 0; h < SLOTS; h++)
        if (!playing(h)) return start(what, h, f, repeats), h;
    return FAIL;
}

static void modify(const char *what, jint h, jint dev, const Effect *f) {
    if (playing(h) && valid(dev, f) && st.slots[h].type == f->type) start(what, h, f, 1);
}

static void define(JNIEnv *e, jint h, jint i, int type, jintArray *a) {
    Effect *f = effect(h, i);
    for (int k = 0; f && f->type == type && k < 8 - type; k++) (*e)->SetIntArrayRegion(e, a[k], 0, 1, f->v + k);
}

VT(void, Initialize) {
    if (st.on) return;
    st.on = st.sets[0].used = 1;
    parse(&st.sets[0], strcpy(buf, BUILTIN));
}
VT(void, Terminate) { memset(&st, 0, sizeof st); }

VT(jint, GetDeviceCount) { ANSWER(1, 1); }
VT(jint, GetDeviceState, jint i) {
    int busy = 0;
    for (int h = 0; h < SLOTS; h++) busy |= playing(h);
    ANSWER(i == 0, 1 | busy << 1);
}
VT(jboolean, GetDeviceCapabilityBool, jint i, jint type) { return JNI_FALSE; }
VT(jint, GetDeviceCapabilityInt32, jint i, jint type) { ANSWER(i == 0 && type >= 0 && type < 12, CAPS[type]); }
VT(jstring, GetDeviceCapabilityString, jint i, jint type) {
    return st.on && i == 0 && type == 10 ? (*e)->NewStringUTF(e, "Stand-in actuator") : NULL;
}

VT(jint, OpenDevice, jint i) {
    if (st.on && i == 0) st.open = 1;
    ANSWER(i == 0, DEVICE);
}
VT(void, CloseDevice, jint h) {
    if (device(h)) st.open = 0, stopAll();
}
VT(jint, GetDevicePropertyInt32, jint h, jint type) { ANSWER(device(h) && type == 1, st.priority); }
VT(void, SetDevicePropertyInt32, jint h, jint type, jint v) {
    if (device(h) && type == 1 && v >= 0 && v <= 7) st.priority = v;
}
VT(jboolean, GetDevicePropertyBool, jint h, jint type) { return device(h) && type == 2 && st.disabled; }
VT(void, SetDevicePropertyBool, jint h, jint type, jboolean v) {
    if (device(h) && type == 2 && (st.disabled = v)) stopAll();
}
/* The licence key: this device needs none and takes none. */
VT(jstring, GetDevicePropertyString, jint h, jint type) { return device(h) && type == 0 ? (*e)->NewStringUTF(e, "") : NULL; }
VT(void, SetDevicePropertyString, jint h, jint type, jstring v) {}

VT(jint, OpenIVTFile, jstring name) {
    FILE *f = st.on && text(e, name) ? fopen(buf, "r") : NULL;
    size_t n = f ? fread(buf, 1, sizeof buf, f) : 0;
    return openSet(f && !fclose(f), n);
}
VT(jint, OpenIVTMemoryFile, jbyteArray bytes) {
    jsize n = st.on && bytes ? (*e)->GetArrayLength(e, bytes) : -1;
    if (n >= 0 && n < (jsize) sizeof buf) (*e)->GetByteArrayRegion(e, bytes, 0, n, (jbyte *) buf);
    return openSet(n >= 0, n);
}
VT(jint, GetInternalIVTFile) { ANSWER(1, 0); }
VT(void, CloseIVTFile, jint h) {
    if (h > 0 && set(h)) st.sets[h].used = 0;
}
VT(jint, GetIVTEffectCount, jint h) {
    Set *s = set(h);
    ANSWER(s, s->n);
}
VT(jstring, GetIVTEffectName, jint h, jint i) {
    Effect *f = effect(h, i);
    return f ? (*e)->NewStringUTF(e, f->name) : NULL;
}
VT(jint, GetIVTEffectIndexFromName, jint h, jstring name) {
    Set *s = set(h);
    int ok = s && text(e, name), i = 0;
    while (ok && i < s->n && strcmp(s->e[i].name, buf)) i++;
    ANSWER(ok, i < s->n ? i : -1);
}
VT(jint, GetIVTEffectType, jint h, jint i) {
    Effect *f = effect(h, i);
    ANSWER(f, f->type);
}
VT(void, GetIVTPeriodicEffectDefinition, jint h, jint i, jintArray a0, jintArray a1, jintArray a2, jintArray a3,
   jintArray a4, jintArray a5, jintArray a6, jintArray a7) {
    jintArray a[] = {a0, a1, a2, a3, a4, a5, a6, a7};
    define(e, h, i, 0, a);
}
VT(void, GetIVTMagSweepEffectDefinition, jint h, jint i, jintArray a0, jintArray a1, jintArray a2, jintArray a3,
   jintArray a4, jintArray a5, jintArray a6) {
    jintArray a[] = {a0, a1, a2, a3, a4, a5, a6};
    define(e, h, i, 1, a);
}
VT(void, SaveIVTFile, jint h, jstring name) {
    Set *s = set(h);
    FILE *f = s && text(e, name) ? fopen(buf, "w") : NULL;
    for (int i = 0; f && i < s->n; i++) {
        fprintf(f, "%s,%d", s->e[i].name, s->e[i].type);
        for (int k = 0; k < 8 - s->e[i].type; k++) fprintf(f, ",%d", s->e[i].v[k]);
        fprintf(f, "\n");
    }
    if (f) fclose(f);
}
VT(void, DeleteIVTFile, jstring name) {
    if (st.on && text(e, name)) remove(buf);
}

VT(jint, PlayIVTEffect, jint dev, jint h, jint i) { return play("PlayIVTEffect", dev, effect(h, i), 1); }
VT(jint, PlayIVTEffectRepeat, jint dev, jint h, jint i, jbyte repeatCount) {
    return play("PlayIVTEffectRepeat", dev, effect(h, i), (unsigned char) repeatCount);
}
VT(jint, PlayPeriodicEffect, jint dev, jint magnitude, jint period, jint duration, jint style, jint attackTime,
   jint attackLevel, jint fadeTime, jint fadeLevel) {
    Effect f = {"", 0, {magnitude, period, duration, style, attackTime, attackLevel, fadeTime, fadeLevel}};
    return play("PlayPeriodicEffect", dev, &f, 1);
}
VT(jint, PlayMagSweepEffect, jint dev, jint magnitude, jint startFrequency, jint endFrequency, jint duration,
   jint style, jint attackTime, jint fadeTime) {
    Effect f = {"", 1, {magnitude, startFrequency, endFrequency, duration, style, attackTime, fadeTime}};
    return play("PlayMagSweepEffect", dev, &f, 1);
}
VT(void, ModifyPlayingPeriodicEffect, jint h, jint dev, jint magnitude, jint period, jint duration, jint style,
   jint attackTime, jint attackLevel, jint fadeTime, jint fadeLevel) {
    Effect f = {"", 0, {magnitude, period, duration, style, attackTime, attackLevel, fadeTime, fadeLevel}};
    modify("ModifyPlayingPeriodicEffect", h, dev, &f);
}
VT(void, ModifyPlayingMagSweepEffect, jint h, jint dev, jint magnitude, jint startFrequency, jint endFrequency,
   jint duration, jint style, jint attackTime, jint fadeTime) {
    Effect f = {"", 1, {magnitude, startFrequency, endFrequency, duration, style, attackTime, fadeTime}};
    modify("ModifyPlayingMagSweepEffect", h, dev, &f);
}
VT(void, StopPlayingEffect, jint dev, jint h) {
    if (device(dev) && playing(h)) st.slots[h].end = 0, fprintf(stderr, "VibeTonz.StopPlayingEffect effect=%d\n", h);
}
VT(void, StopAllPlayingEffects, jint dev) {
    if (device(dev)) stopAll(), fprintf(stderr, "VibeTonz.StopAllPlayingEffects\n");
}
