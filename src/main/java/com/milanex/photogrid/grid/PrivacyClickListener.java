/*
 * Shows an alert titled Privacy Policy, with a single OK button that closes it, on top of the
 * still-open menu dialog.
 */
package com.milanex.photogrid.grid;

import android.view.View;

class PrivacyClickListener implements View.OnClickListener{
	 PrivacyClickListener(MenuClickListener menu){this.menu=menu;
		
	}
	final MenuClickListener menu;
	@Override
	public void onClick(View view) {
		new android.app.AlertDialog.Builder(menu.activity).setTitle("Privacy Policy").setPositiveButton(android.R.string.ok, null).show();
	}
}
