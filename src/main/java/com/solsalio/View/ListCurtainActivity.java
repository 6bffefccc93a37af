package com.solsalio.View;

import android.app.Activity;

/**
 * An activity for a list curtain; its BackClickListener finishes it. Nothing starts it.
 */
public final class ListCurtainActivity extends Activity {
}
