/*
 * Shows a PremiumPromptDialog over the given activity and wires its three buttons to actions.
 * Negative and close both open the rewarded-ad dialog, and positive starts the premium billing
 * flow. The dialog is shown through a back-stack transaction named after the activity class.
 */
package app.ui.widget

import com.brisatia.pearl.view.BaseActivity

import app.ads.RewardedAdManager
import app.billing.PremiumBilling

import androidx.appcompat.app.AppCompatActivity

class ShowAdRunnable(private val activity: BaseActivity) : Runnable {
    override fun run() {
        val dialog = PremiumPromptDialog()
        dialog.negativeCallback = DispatchAction(0, activity)
        dialog.closeCallback = DispatchAction(1, activity)
        dialog.positiveCallback = DispatchAction(2, activity)
        activity.supportFragmentManager.beginTransaction().let {
            it.addToBackStack(activity::class.java.name)
            dialog.show(it, activity::class.java.name)
        }
    }

    /**
     * index selects the action. 0 and 1 behave the same and 2 launches billing. run passes only 0,
     * 1 and 2, and any other value throws.
     */
    class DispatchAction(private val index: Int, private val activity: AppCompatActivity) : () -> Unit {
        override fun invoke() {
            when (index) {
                0 -> RewardedAdManager.showDialog(activity)
                1 -> RewardedAdManager.showDialog(activity)
                2 -> PremiumBilling.instance.launchBillingFlow(activity)
                else -> throw NullPointerException()
            }
        }

    }
}
