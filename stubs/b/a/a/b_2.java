package b.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

/**
 * Stand-in for a runtime-permission library: checks and asks for permissions through the
 * platform, and runs the receivers' methods marked with a_2 when a request is granted.
 */
public class b_2 {
	/** Whether every permission is granted. */
	public static boolean a(Context context, String... perms) {
		for (String perm : perms) {
			if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED)
				return false;
		}
		return true;
	}

	/** Asks for the permissions, first showing the rationale where the platform says to. */
	public static void a(final Activity activity, String rationale, final int requestCode, final String... perms) {
		boolean explain = false;
		for (String perm : perms) {
			explain |= activity.shouldShowRequestPermissionRationale(perm);
		}
		if (!explain) {
			activity.requestPermissions(perms, requestCode);
			return;
		}
		new AlertDialog.Builder(activity).setMessage(rationale)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.requestPermissions(perms, requestCode);
					}
				}).show();
	}

	/** Runs each receiver's methods marked with this request code when every result is granted. */
	public static void a(int requestCode, String[] perms, int[] grantResults, Object... receivers) {
		if (grantResults.length == 0)
			return;
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED)
				return;
		}
		for (Object receiver : receivers) {
			for (Method method : receiver.getClass().getDeclaredMethods()) {
				a_2 mark = method.getAnnotation(a_2.class);
				if (mark == null || mark.a() != requestCode)
					continue;
				try {
					method.setAccessible(true);
					method.invoke(receiver);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
