/*
 * Stand-in for the hello-jni native library. The phone-side engine behind it is not rebuilt here:
 * stringFromJNI answers a greeting and incrementFromJNI only logs the session it is handed.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jstring JNICALL
Java_in_co_telrato_SpaceMachine_HelloJni_stringFromJNI(JNIEnv *env, jobject thiz)
{
    return (*env)->NewStringUTF(env, "Hello from JNI!");
}

JNIEXPORT void JNICALL
Java_in_co_telrato_SpaceMachine_Common_incrementFromJNI(JNIEnv *env, jclass cls, jint port, jint pid,
        jstring token, jstring sdcard, jstring header)
{
    const char *t = token ? (*env)->GetStringUTFChars(env, token, NULL) : NULL;
    const char *s = sdcard ? (*env)->GetStringUTFChars(env, sdcard, NULL) : NULL;
    const char *h = header ? (*env)->GetStringUTFChars(env, header, NULL) : NULL;
    printf("hello-jni: incrementFromJNI port=%d pid=%d token=%s sdcard=%s header=%s\n",
           port, pid, t ? t : "(null)", s ? s : "(null)", h ? h : "(null)");
    fflush(stdout);
    if (t) (*env)->ReleaseStringUTFChars(env, token, t);
    if (s) (*env)->ReleaseStringUTFChars(env, sdcard, s);
    if (h) (*env)->ReleaseStringUTFChars(env, header, h);
}
