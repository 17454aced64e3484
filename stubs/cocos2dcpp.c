/* Stand-in for the game's native library libcocos2dcpp: only the natives that the Java side calls.
 * purchasecomplete tells the game of a paid purchase; here it writes the id to the Android log. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL
Java_com_zd_bubblebear_BubbleRotateDeline_purchasecomplete(JNIEnv *env, jobject thiz, jint purchaseid)
{
	char text[64];
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");

	snprintf(text, sizeof text, "purchasecomplete %d", (int) purchaseid);
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"),
				    (*env)->NewStringUTF(env, text));
}
