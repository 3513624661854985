/* Stand-in for libencryptUtil, the native library of com.melrirex.ble530a730.ble.EncryptUtil (absent
 * from the tree). Both functions return their input unchanged: the encoded headers, UUIDs and command
 * codes stay encoded; nothing decodes them. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_melrirex_ble530a730_ble_EncryptUtil_encrypt(JNIEnv *env, jclass cls, jstring origin) {
    return origin;
}

JNIEXPORT jstring JNICALL
Java_com_melrirex_ble530a730_ble_EncryptUtil_decrypt(JNIEnv *env, jclass cls, jstring encrypted) {
    return encrypted;
}
