/*
 * Base activity that sets a shared frame layout, into which subclasses place their own screen
 * through a view stub.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewStub;

import jp.co.valvilio.sdtd.user.LayoutIds;
import jp.co.valvilio.sdtd.user.ViewIds;

abstract class BaseActivity extends AppCompatActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.user__base_activity);
	}

	/**
	 * Must run after onCreate has set the content view, and only once, because an inflated
	 * ViewStub replaces itself with its layout and can no longer be found by its ID.
	 */
	protected void inflateMainView(@LayoutRes int layoutId) {
		ViewStub divider = (ViewStub) findViewById(ViewIds.user__main_view_stub);
		divider.setLayoutResource(layoutId);
		divider.inflate();
	}
}
