/*
 * Supplies an action bar options menu to the activities built on it. Each time the menu is built,
 * the label map is reloaded. The search menu is inflated and titled from the "lblSearch" label
 * when showSearchMenu is set, and the language selection menu is added when showLanguageMenu is
 * set. Choosing either item starts the matching activity with FLAG_ACTIVITY_SINGLE_TOP, and every
 * selection still passes to the superclass.
 */
package com.seltavik.ld.lang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.seltavik.ld.lang.russian.R;

import java.util.HashMap;

//////////////////////////////////////
//.....action bar popup menu.........
/////////////////////////////

public class ActionBarPopupActivity extends  ActionBarHomeActivity
{

	public HashMap labels;
	public boolean showSearchMenu      =true;
	public boolean showLanguageMenu  =false;
	public ActionBarPopupActivity(){}
	
	/**
	 * Lets a subclass turn the search item off through its constructor; showLanguageMenu keeps its
	 * false default unless assigned.
	 */
	public ActionBarPopupActivity(boolean showSearchMenu)
	{
		this.showSearchMenu=showSearchMenu;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) 
	        {
		         super.onCreate(savedInstanceState);
		         SharedPreferences p= getSharedPreferences("com.seltavik.ld.lang.german.myPref", MODE_PRIVATE);
		         SharedPreferences.Editor e=p.edit();
	   		
               }
	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		labels = loadSettingsMap();
		if(showSearchMenu) 
		{
	          getMenuInflater().inflate(R.menu.action_bar, menu);
		      MenuItem selItem = menu.findItem(R.id.action_search);
		      selItem.setTitle((CharSequence) labels.get("lblSearch"));
		}
		// Inflated into the same Menu after the search menu, so with both flags set both sets of
		// items appear together.
		if(showLanguageMenu) getMenuInflater().inflate(R.menu.language_selection, menu);
		return true;
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	     	Intent in;
	     	if (item.getItemId() == R.id.action_search) 
	     	{
	                in = new Intent(ActionBarPopupActivity.this, SearchActivity.class);
	                in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	                startActivity(in);
	     	}
	     	else if (item.getItemId() == R.id.language_selection) 
	     	{
	               in = new Intent(ActionBarPopupActivity.this, PotpurriLanguageSelection.class);
	               in.putExtra("show_potpurri_language_page_from_actionbar", true);
	               in.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	               startActivity(in);
	        }
	     	// Reached for every item, handled or not, so the superclass still processes it and its
	     	// return value is what the menu sees.
	     	return super.onOptionsItemSelected(item);
	
    }
}
