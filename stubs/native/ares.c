/* Stand-in for the product's native library libares (not available). It only lets
 * System.loadLibrary("ares") succeed; it does NOT mark native init, so the crack report stays in force. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
