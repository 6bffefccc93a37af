/*
 * Edit screen for an existing fortune record, using the same layout as NewYunShi. It loads the
 * user named by the username extra, shows the card for the stored constellation, sets the picker
 * to the stored birthday and hides the delete button. Save and cancel go to SaveModifyListener and
 * ReturnToMainListener. The date-change listener is attached only through picker.init, so it
 * exists only when a birthday is stored.
 */
package com.m3.yunshi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.m3.util.UserInfo;
import com.m3.util.DbUtil;

public class ModifyYunShi extends Activity {

	/**
	 * Database id of the record being edited, taken from the loaded user.
	 */
	int recordId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_yunshi);

		EditText nameText = (EditText) findViewById(R.id.name);

		DatePicker picker = (DatePicker) findViewById(R.id.date_picker);

		findViewById(R.id.save).setOnClickListener(new SaveModifyListener(this, picker, nameText));
		findViewById(R.id.cancel).setOnClickListener(new ReturnToMainListener(this));

		String name = getIntent().getStringExtra("username");
		UserInfo user = DbUtil.getUserByName(this, name);

		String birthday = user.birthday;
		String signName = user.constellation;
		recordId = user.id;
		int[] signRes = ConstellationUtil.getSignResources(signName);
		int summary = signRes[0];
		int icon = signRes[1];
		TextView sumText = (TextView) findViewById(R.id.summary);
		TextView signView = (TextView) findViewById(R.id.constellation);
		int year;
		int month;
		int date;
		if (birthday != null) {
			String[] temp = birthday.split("_");

			year = Integer.parseInt(temp[0]);
			// DatePicker months count from 0, so a stored month 5 becomes 4.
			month = Integer.parseInt(temp[1]) - 1;
			date = Integer.parseInt(temp[2]);
			picker.init(year, month, date, new ModifyDateChangedListener(this, sumText, signView));
		}

		nameText.setText(name);
		sumText.setText(summary);
		signView.setBackgroundResource(icon);
		findViewById(R.id.delete).setVisibility(View.GONE);
	}

	 @Override
	    public void onPause() {  
	        super.onPause();  
	        AnalyticsAgent.onPause(this);
	    }  
	   
	    @Override  
	    public void onResume() {  
	        super.onResume();  
	        AnalyticsAgent.onResume(this);
	    } 
}
