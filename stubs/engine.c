/*
 * Stand-in for the game engine's native library (libengine.so), which is not rebuilt here.
 * It holds only the engine's side of MainActivity.nativeLoginData: it takes the four session
 * values and prints them on standard error.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_mojang_minecraftpe_MainActivity_nativeLoginData(JNIEnv *env, jobject activity,
        jstring accessToken, jstring clientId, jstring profileId, jstring profileName) {
    jstring values[] = {accessToken, clientId, profileId, profileName};
    const char *names[] = {"accessToken", "clientId", "profileId", "profileName"};
    fprintf(stderr, "engine: nativeLoginData");
    for (int i = 0; i < 4; i++) {
        const char *value = (*env)->GetStringUTFChars(env, values[i], NULL);
        fprintf(stderr, " %s=%s", names[i], value);
        (*env)->ReleaseStringUTFChars(env, values[i], value);
    }
    fprintf(stderr, "\n");
    fflush(stderr);
}
