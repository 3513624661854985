/*
 * Stands in for libEcgDrawFilter.so (the native ECG filter behind android_serialport_api.ECGfilter).
 * A pass-through: ecgDrawFilter leaves the samples unchanged. No filter is implemented.
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_android_1serialport_1api_ECGfilter_ecgDrawFilter(
        JNIEnv *env, jobject self, jintArray base, jint size, jfloat frequency, jstring path) {
    (void) env; (void) self; (void) base; (void) size; (void) frequency; (void) path;
}
