package com.milanex.photogrid.grid;

import android.view.View;

/**
 * Shows a dialog titled "Privacy Policy" with one OK button that does nothing else.
 */
class PrivacyClickListener implements View.OnClickListener{
	 PrivacyClickListener(MenuClickListener menu){this.menu=menu;
		
	}
	final MenuClickListener menu;
	@Override
	public void onClick(View view) {
		new com.a.a.a_2(menu.activity).a("Privacy Policy").a(android.R.string.ok, null).c();
	}
}
