/*
 * Shows the main screen, whose scan button opens LoadingActivity, and asks for storage write
 * permission on creation. It also counts launches in AdsPreferences. During the first three
 * launches it compares the device country from detectCountryCode with a comma-separated remote
 * config list to decide whether to show RatingDialog and which PaymentManager status to save under
 * PAYMENT_KEY. Launches after the third always store the no-payment status.
 */
package com.rallavex.videorecoveryapp.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.telephony.TelephonyManager
import android.view.View
import com.rallavex.videorecoveryapp.R
import com.rallavex.videorecoveryapp.ads.FbConfigs
import com.rallavex.videorecoveryapp.ads.billing.AdsPreferences
import com.rallavex.videorecoveryapp.ads.billing.PaymentManager
import com.rallavex.videorecoveryapp.ads.dialog.RatingDialog
import java.util.Locale

class MainActivity : BaseActivity(), View.OnClickListener {

    private var launchCount: Int = 0
    private var isForeground = true
    private val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private var countryRateConfig = ""

    /**
     * Starts empty because countryRateConfig is empty: splitting "" gives one empty entry, which
     * dropLastWhile removes. onCreate rebuilds it from remote config.
     */
    private var countryCodes= countryRateConfig.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

    /**
     * Returns a lower-case two-letter code. It tries the SIM country first, then the network
     * country unless the phone is CDMA, then the first configured locale, and falls back to "us".
     * For example, a SIM ISO of "IN" returns "in".
     */
    private fun detectCountryCode(context: Context): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (telephonyManager != null) {
            var countryCode = telephonyManager.simCountryIso
            if (countryCode != null && countryCode.length == 2) {
                return countryCode.toLowerCase()
            }
            if (telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_CDMA) {
                countryCode = telephonyManager.networkCountryIso
            }
            if (countryCode != null && countryCode.length == 2) {
                return countryCode.toLowerCase()
            }
        }
        val locale: Locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //noinspection NewApi
            locale = context.resources.configuration.locales.get(0)
        } else {
            //noinspection deprecation
            locale = context.resources.configuration.locale
        }
        val countryCode = locale.country
        return if (countryCode != null && countryCode.length == 2) {
            countryCode.toLowerCase()
        } else {
            "us"
        }
    }

    override fun onCodeSelected(code: String) {

    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.txtScanNow -> startActivity(Intent(this, LoadingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        findViewById<View>(R.id.txtScanNow)!!.setOnClickListener(this)

        askPermissions(permissions)

        // A value such as "in,br," splits to [in, br] because the trailing empty entry is dropped.
        // An empty value leaves the array empty, so the loop below writes nothing to PAYMENT_KEY.
        countryRateConfig = FbConfigs.getInstance().remoteConfig.getString("countryRate")
        countryCodes = countryRateConfig.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // The count is incremented and saved before the check below, so the first launch reads as
        // 1 and the third as 3.
        launchCount = AdsPreferences.readInt("count", this)
        launchCount++
        AdsPreferences.putInt("count", launchCount, this)

        if (AdsPreferences
                .readInt("count", this) <= 3
        ){
            // Every entry writes PAYMENT_KEY, so the value left stored is the one written for the
            // last entry. The dialog shows once for each entry that matches the device country.
            for (countryCode:String in countryCodes){
                if (detectCountryCode(this) == countryCode) {
                    RatingDialog(this).show()
                    AdsPreferences.saveString(this, AdsPreferences.PAYMENT_KEY, PaymentManager.instance.alreadyPaymentStatus)
                } else {
                    AdsPreferences.saveString(this, AdsPreferences.PAYMENT_KEY, PaymentManager.instance.noPaymentStatus)
                }
            }
        } else {
            AdsPreferences.saveString(this, AdsPreferences.PAYMENT_KEY, PaymentManager.instance.noPaymentStatus)
        }

    }
    override fun onResume() {
        super.onResume()
        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    override fun onStop() {
        super.onStop()
        isForeground = false
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
    }

    companion object {
        private const val requestCode = 631
        private var debugFlag: Boolean? = false
        private var firstRun = true

    }

}
