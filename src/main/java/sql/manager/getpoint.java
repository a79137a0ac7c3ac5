/*
 * Stores and reads one integer under key point in private Setting preferences, through a static
 * handle that each new instance's constructor overwrites.
 */
package sql.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class getpoint {
	private static SharedPreferences Sp;
	public getpoint(Context context) {
		Sp = context.getSharedPreferences("Setting", Context.MODE_PRIVATE);
	}

	public void updata(int point) {
		SharedPreferences.Editor edit = Sp.edit();
		edit.putInt("point", point);
		edit.commit();
	}

	public int getSetting() {
		return Sp.getInt("point", 0);
	}
}
