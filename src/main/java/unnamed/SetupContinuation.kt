/*
 * Builds two outgoing messages from the request and then runs a sequence of calls on the client.
 * The first message is assembled from nested builders taken from the request, a fixed string and a
 * package name taken from request.zzb(). The second message uses request.zzi() with the same fixed
 * string and package name. request.zzj() decides whether both messages are sent with settings or
 * only client.zzh() is run. The client.zzb() step then always runs, and a null result leads to a
 * SetupBlock fallback.
 */
package unnamed

import com.google.android.recaptcha.internal.zzaoe
import com.google.android.recaptcha.internal.zzaof
import com.google.android.recaptcha.internal.zzaog
import com.google.android.recaptcha.internal.zzaoh
import com.google.android.recaptcha.internal.zzaoj
import com.google.android.recaptcha.internal.zzaok
import com.google.android.recaptcha.internal.zzaol
import com.google.android.recaptcha.internal.zzaot
import com.google.android.recaptcha.internal.zzhq
import com.google.android.recaptcha.internal.zzlx
import com.google.android.recaptcha.internal.zzml
import com.google.android.recaptcha.internal.zzmm
import com.google.android.recaptcha.internal.zzmq
import com.google.android.recaptcha.internal.zzom
import com.google.android.recaptcha.internal.zzoz

suspend fun zzlx.setup(
        client: zzoz,
        request: zzaoh,
        settings: zzmq
    ) {
        val sdkConfigBuilder = zzaoj.zzd()
        val androidBuilder = request.zzy() as zzaog
        // The environment part is rebuilt after zzd(), finished and stored into androidBuilder, so
        // androidBuilder carries the changed value.
        val environmentBuilder = request.zzh().zzy() as zzaoe
        environmentBuilder.zzd()
        androidBuilder.zzd(environmentBuilder.zzj() as zzaof)
        // The device signals get five builder calls before zzc stores the finished result in
        // androidBuilder.
        val deviceSignalsBuilder = request.zzd().zzy() as zzaok

        deviceSignalsBuilder.zzd()
        deviceSignalsBuilder.zzo()
        deviceSignalsBuilder.zzu()
        deviceSignalsBuilder.zzq()
        deviceSignalsBuilder.zzs()
        androidBuilder.zzc(deviceSignalsBuilder.zzj() as zzaol)

        androidBuilder.zzo()
        sdkConfigBuilder.zzc(androidBuilder.zzj() as zzaoh)
        sdkConfigBuilder.zzd("18.9.4")
        val packageName = zzhq.zza(request.zzb())
        sdkConfigBuilder.zzn(packageName)

        val sdkConfig = sdkConfigBuilder.zzj() as zzaoj

        val remoteConfigBuilder = zzaot.zzd()
        remoteConfigBuilder.zzc(request.zzi())
        remoteConfigBuilder.zzd("18.9.4")
        // The package name is derived the same way as for the first message.
        val configPackageName = zzhq.zza(request.zzb())
        remoteConfigBuilder.zzn(configPackageName)
        val remoteConfig = remoteConfigBuilder.zzj() as zzaot


        // When zzj() is false, neither built message is passed to the client.
        if (!request.zzj()) {
            val fallbackTask = client.zzh() as zzmm

            fallbackTask.zza(zza())
        } else {
            val sdkConfigTask = client.zza()
            val insecureSdkConfigTask = zzom.b(sdkConfigTask, sdkConfig) as zzml

            insecureSdkConfigTask.zza(settings)
            val remoteConfigSource = client.zzc()
            val insecureRemoteConfigTask = zzom.b(remoteConfigSource, remoteConfig) as zzml

            insecureRemoteConfigTask.zza(settings)

        }

        val remoteConfigSecureTask = zzom.d(client.zzb()) as zzmm

        val symbol = remoteConfigSecureTask.zza(zza())
        // A non-null result ends setup here, and null falls through to SetupBlock.
        if (symbol != null) return
        val insecureRemoteConfigTask2 = zzmm(SetupBlock(request, client, null))
        insecureRemoteConfigTask2.zza(zza())
    }
