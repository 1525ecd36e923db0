/*
 * Stand-in for the app's native library "native-lib" (not in the tree): the seven JNI functions of
 * vc.ucic.security.KeyManager. Each answers the placeholder that stands for its key, in the form the
 * app's other keys take ("YOUR_..._API_KEY"); no key is held or decoded here, so every service that
 * would use one answers as it does to a wrong key. build/prepare.groovy compiles it with the machine's
 * C compiler and the JDK's JNI headers into target/native/libnative-lib.so.
 */
#include <jni.h>

#define KEY(function, placeholder) \
    JNIEXPORT jstring JNICALL Java_vc_ucic_security_KeyManager_##function(JNIEnv *env, jobject self) { \
        return (*env)->NewStringUTF(env, placeholder); \
    }

KEY(googleApiKeyJNI, "YOUR_GOOGLE_API_KEY")
KEY(huaweiApiKeyJNI, "YOUR_HUAWEI_API_KEY")
KEY(serverClientIdJNI, "YOUR_SERVER_CLIENT_ID")
KEY(dornetiaApiKeyJNI, "YOUR_DORNETIA_API_KEY")
KEY(revenuApiKeyJNI, "YOUR_REVENUECAT_API_KEY")
KEY(twitterApiKeyJNI, "YOUR_TWITTER_API_KEY")
KEY(twitterApiSecretJNI, "YOUR_TWITTER_API_SECRET")
