/*
 * Keeps study notes in a SQLite database file under a fixed directory on external storage, in one
 * table of title, content, type and timestamp rows. The constructor creates the directory, opens
 * the file and creates the table. insert stamps each row with the current time. Every select
 * method builds a query string and passes it to search, which turns cursor rows into studyInfo
 * objects. delect and updata change rows by id. Text values go through getPramsString before being
 * placed in SQL.
 */
package sql.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SqlManager {
	public static final String path = "/mnt/sdcard/Study_Assistant";
	public static final String wuli = "wuli";
	public static final String huaxue = "huaxue";
	public static final String shengwu = "shengwu";
	public static final String yuwen = "yuwen";
	public static final String shuxue = "shuxue";
	public static final String english = "english";
	SQLiteDatabase sqlfile;
	final String TABLE_NAME="Study";
	private String time;

	public SqlManager() {
		try {
			File uploadFilePath = new File(path);
			if (!uploadFilePath.exists()) {
				uploadFilePath.mkdirs();
				System.out.println("目录路径不存在，但现在已经创建了");
			} else {
				System.out.println("目录路径已经存在");
			}
			// If creating the table throws because it already exists, the catch below prints the
			// error, but sqlfile is already assigned and stays open for use.
			sqlfile =SQLiteDatabase.openOrCreateDatabase(path+"/DBStudy.dp3", null);
			init();
		} catch (Exception e) {
			System.out.println("初始化错误！");
		}
	}

	private void init() {
		String sqlstr = "create table " + TABLE_NAME + " (id integer primary key autoincrement,"
				+ "title text,cotent text,type text,timer datetime)";
		sqlfile.execSQL(sqlstr);
		System.out.println("数据库初始化成功");
	}

	public void insert(String title, String cotent,String type) {
		System.out.println("insert type="+type);
		// This zero-padded format sorts correctly as text, so order by timer desc lists the newest
		// rows first.
		time=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date( System.currentTimeMillis()));
		String sql = "insert into " + TABLE_NAME + " (title,cotent,type,timer) values ('" + getPramsString(title)
				+ "','" + getPramsString(cotent) + "','"+getPramsString(type)+"','"+time+"')";
		sqlfile.execSQL(sql);
		System.out.println("添加数据成功");
	}

	public List<studyInfo> selectallByType(String type) {
		System.out.println("serch type=="+type);
		String sql = "select * from " + TABLE_NAME + " where type='"+getPramsString(type)+"'" +" order by timer desc";
		return search(sql);
	}
	public List<studyInfo> selectall() {
		System.out.println("serch all--------------");
		String sql = "select * from " + TABLE_NAME + " order by timer desc";
		return search(sql);
	}
	public List<studyInfo> selectallByWords(String words) {
		String sql = "select * from " + TABLE_NAME + " where title like '%" + getPramsString(words)
				+ "%' or cotent like '%"+getPramsString(words)+"%'";
		return search(sql);
	}
	
	public List<studyInfo> selectallByFullWords(String words) {
		String sql = "select * from " + TABLE_NAME + " where title='" + getPramsString(words)
				+ "' or cotent='"+getPramsString(words)+"'";
		return search(sql);
	}

	public void delect(String id) {
		// The id is bound as an argument rather than pasted into the string, so it needs no quote
		// replacement.
		sqlfile.execSQL("delete from "+TABLE_NAME+" where id=?", new Object[]{id});
	}

	public void updata(String id, String title, String cotent) {
		sqlfile.execSQL("update "+TABLE_NAME+" set title='"+getPramsString(title)+"',cotent='"
				+getPramsString(cotent)+"' where id=?", new Object[]{id});
	}
	
	private List<studyInfo> search(String sqlstr)
	{
		System.out.println("sqlstr="+sqlstr);
		List<studyInfo> li = new ArrayList<studyInfo>();
		Cursor cs = null;
		try {
			cs = sqlfile.rawQuery(sqlstr, null);
			// On an empty result moveToFirst returns false and the first getString throws, so the
			// catch runs and the empty list is returned.
			cs.moveToFirst();
			boolean moveToNext;
			do {
				studyInfo info = new studyInfo();
				info.setId(cs.getString(cs.getColumnIndex("id")));
				info.setTitle(cs.getString(cs.getColumnIndex("title")));
				info.setCotent(cs.getString(cs.getColumnIndex("cotent")));
				info.setTimer(cs.getString(cs.getColumnIndex("timer")));
				li.add(info);
				moveToNext = cs.moveToNext();
			} while (moveToNext);
		

		} catch (Exception e) {
			// An error partway through the read keeps the rows already added to li.
			System.out.println("查询出错--search");
		} finally {
			if (cs != null)
				cs.close();
		}
		return li;
	}

	// Replaces single quotes so values cannot end the SQL string literal
	private String getPramsString(String enterstr) {
		return enterstr.replace("'", "’");
	}
}
