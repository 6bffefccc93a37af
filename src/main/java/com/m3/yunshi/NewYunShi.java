/*
 * Add screen for a new fortune record, also opened on first run. It shows the constellation card
 * for the picker's starting date, and NewDateChangedListener updates the card as the date changes.
 * The cancel and save buttons are hidden, and the delete button acts as the save trigger through
 * SaveNewListener. When opened as first run, the first back press asks whether to exit instead of
 * leaving.
 */
package com.m3.yunshi;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.m3.util.DialogUtil;

public class NewYunShi extends Activity {
	
	
	/**
	 * The picker's date at creation, with the month counted from 0 as DatePicker reports it.
	 */
	int year,month,dayOfMonth;
	
	private boolean isFirst;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_yunshi);
	
		// A missing extra also counts as first run.
		isFirst = getIntent().getBooleanExtra("isFirst", true);
		
		DatePicker  picker = (DatePicker) findViewById(R.id.date_picker);
	    year = picker.getYear();
		month = picker.getMonth();
		dayOfMonth = picker.getDayOfMonth();
		// The first card shown is for the picker's own date.
		int[] signRes = ConstellationUtil.getSignResources(ConstellationUtil.getSignName(dayOfMonth,month));
		TextView summary_text = (TextView) findViewById(R.id.summary);
		summary_text.setText(signRes[0]);
		
		TextView sign = (TextView) findViewById(R.id.constellation);
		sign.setBackgroundResource(signRes[1]);
		
		
		findViewById(R.id.cancel).setVisibility(View.GONE);
		findViewById(R.id.save).setVisibility(View.GONE);
		
		picker.init(year, month, dayOfMonth, new NewDateChangedListener(this, summary_text, sign));
		EditText nameText =(EditText)findViewById(R.id.name);
		
		findViewById(R.id.delete).setOnClickListener(new SaveNewListener(this, nameText));
	}
	
	 @Override    
	    public boolean onKeyDown(int keyCode, KeyEvent event)      
	    {    
	      switch(keyCode)    
	      {    
	        // 监听按键    
	        case KeyEvent.KEYCODE_BACK:    
	          // Only on first run does an initial back press open the exit dialog; otherwise, and
	          // for key repeats, back behaves normally.
	          if ( isFirst&&event.getRepeatCount() == 0)    
	          {    
	        	  DialogUtil.showExitDialog(NewYunShi.this);
	            return false;    
	          }    
	          else    
	          {    
	            return super.onKeyDown(keyCode, event);    
	          }    
	        default:    
	          return super.onKeyDown(keyCode, event);    
	      }    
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
