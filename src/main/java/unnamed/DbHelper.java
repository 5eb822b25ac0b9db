package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * 打开数据库；建表语句由ReflectDao按实体生成并放入statements。
 */
public class DbHelper extends SQLiteOpenHelper {
	private final ArrayList statements;

	public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, ArrayList statements) {
		super(context, name, factory, version);
		this.statements = statements;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (int i = 0; i < statements.size(); i++) {
			db.execSQL((String) statements.get(i));
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onCreate(db);
	}
}
