/*
 * An activity with no behavior beyond inherited Activity defaults.
 */
package com.seltavik.ld.lang.activity;

import android.app.Activity;

public class FBShareActivity extends Activity{
}
