/*
 * Maps plain Java objects to SQLite tables by reflection: a class's simple name is the table name,
 * and its declared fields other than serialVersionUID become columns. createTable and loadColumns
 * clear and refill the shared columnNames and columnTypes lists, which queryByUserId, insertAll
 * and putColumnValue then read by index. Every row also carries a userid, which the query, exists
 * and delete methods filter on. open must run before createTable, which executes on the stored
 * database; the other methods use the database passed to them.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

//implement the dao without knowing the record object
public class ReflectDao {
	private DbHelper dbHelper;
	private SQLiteDatabase database;
	/**
	 * Parallel lists: index i holds a field's name and its type's simple name, such as "age" and
	 * "int".
	 */
	private ArrayList columnNames = new ArrayList();
	private ArrayList columnTypes = new ArrayList();
	/**
	 * Collects each CREATE TABLE statement built by createTable; the same list object is handed to
	 * DbHelper in open.
	 */
	private ArrayList sqlStatements = new ArrayList();
	private String tableName;
	
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static ReflectDao instance=null; 
    public static ReflectDao getInstance() 
	{
		if (instance == null )
		{
			instance = new ReflectDao();
		}
		return instance;
	}

	/**
	 * Matches the Java type name case-insensitively and appends a SQL type plus a comma, e.g.
	 * ("...age", "int") gives "...age int,". Booleans are stored as VARCHAR text, and other types
	 * append nothing.
	 */
	public static String appendColumnType(String sql,String type)
	{
		if("String".equalsIgnoreCase(type))
			sql+=" VARCHAR(100),";
		else if("int".equalsIgnoreCase(type))
			sql+=" int,";
		else if("double".equalsIgnoreCase(type))
			sql+=" double,";
		else if("boolean".equalsIgnoreCase(type))
			sql+=" VARCHAR(100),";
		return sql;
	}
	
	/**
	 * Returns null when database is null. classType needs a public no-arg constructor, because one
	 * instance is created per matching row.
	 */
	public ArrayList queryByUserId(Class<?> classType,String userid, SQLiteDatabase database) throws IllegalAccessException, InstantiationException
	{
		 ArrayList<Object>results=null;
			 
		 if(database==null) return results;
		 Object obj = classType.newInstance();
		 Class<?> instance = obj.getClass();
		 results= new ArrayList<Object>();
		 Cursor c = database.query(instance.getSimpleName(), null, "userid=?", new String[] { userid }, null,null, null);
		 Method[] methods= instance.getMethods();
		 // Refills the shared lists for this class so that index i in the loop below lines up with
		 // the cursor column of the same name.
		 loadColumns(instance);
		 boolean hasNext=c.moveToFirst();
		 while(hasNext)
		 {
			Object sqlObject=instance.newInstance();
			for(int i=0;i<columnNames.size();i++)
			{
				// The setter is found case-insensitively, so field "age" matches setAge. Fields
				// with no setter, or of a type outside the four handled, keep their default value.
				String getterName="set"+(String)columnNames.get(i);
				for(Method m:methods)
					if(getterName.equalsIgnoreCase(m.getName()))
					{
						try {
							if(((String)columnTypes.get(i)).equalsIgnoreCase("String"))	
								m.invoke(sqlObject,c.getString(c.getColumnIndex((String)columnNames.get(i))));
							else if(((String)columnTypes.get(i)).equalsIgnoreCase("int"))	
								m.invoke(sqlObject,c.getInt(c.getColumnIndex((String)columnNames.get(i))));
							else if(((String)columnTypes.get(i)).equalsIgnoreCase("double"))	
								m.invoke(sqlObject,c.getDouble(c.getColumnIndex((String)columnNames.get(i))));
							else if(((String)columnTypes.get(i)).equalsIgnoreCase("boolean"))	
								m.invoke(sqlObject,Boolean.parseBoolean(c.getString(c.getColumnIndex((String)columnNames.get(i)))));
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						}
						// Stops at the first method with a matching name.
						break;
					}
			}
		 	results.add(sqlObject);

		 	hasNext=c.moveToNext();	
		 } 		 
		 c.close();		 
		 return results;
	}	
	public void open(Context context)
    {
		// Opens the database file "app.db" at version 1.
		dbHelper = new DbHelper(context,"app.db",null,1,sqlStatements);		
		database = dbHelper.getReadableDatabase();
    }
	
	//create table according to the object Class
	public void createTable(Context context, Class<?> classType)
	{
        columnNames.clear();
        columnTypes.clear();
		try {
			// Instantiates only to obtain the class. Any exception is printed and leaves the lists
			// empty, so the method returns at the size check below without creating a table.
			Class<?> clsType= classType.newInstance().getClass();
			tableName=clsType.getSimpleName();

			Field[] fields= clsType.getDeclaredFields();
			for(int j=0;j<fields.length;j++){
				String colName= fields[j].getName();
				String colType= fields[j].getType().getSimpleName();
				if(!colName.equals("serialVersionUID"))
				{
					columnNames.add(colName);
					columnTypes.add(colType);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        
		if(columnNames.size()==0||columnTypes.size()==0) return;		
		String SCHEMA="CREATE TABLE if not exists "+tableName;
		// Every table gets an autoincrement _id and a userid column ahead of the field columns.
		// The query, deleteByUserId and deleteWhere filter on userid; deleteAll clears the table.
		SCHEMA+="(_id INTEGER PRIMARY KEY AUTOINCREMENT, userid VARCHAR(50),";
		for(int i=0;i<columnNames.size();++i)
		{
			SCHEMA+=(String)columnNames.get(i);
			SCHEMA=appendColumnType(SCHEMA,(String)this.columnTypes.get(i));
		}
		// Drops the trailing comma left by appendColumnType: "...age int," becomes "...age int"
		// before ")" closes the statement.
		SCHEMA=SCHEMA.substring(0,SCHEMA.lastIndexOf(","));
		SCHEMA+=")"; 
	 	sqlStatements.add(SCHEMA);       
	 	database.execSQL(SCHEMA);
	 }

	/**
	 * Performs the same field scan as createTable without touching the database.
	 */
	public void loadColumns(Class<?> clsType)
	{		
        columnNames.clear();
        columnTypes.clear();
		Field[] fields= clsType.getDeclaredFields();
		for(int j=0;j<fields.length;j++){
			String colName= fields[j].getName();
			String colType= fields[j].getType().getSimpleName();
			if(!colName.equals("serialVersionUID"))
			{
				columnNames.add(colName);
				columnTypes.add(colType);
			}
		}
	}

	/**
	 * The instance exists only to obtain the simple name used as the table name; deleteByUserId
	 * works the same way.
	 */
	public void deleteAll(final Class<?> classType, SQLiteDatabase database)
	{
		Object obj;
		try {
			obj = classType.newInstance();
			Class<?> instance = obj.getClass();
			database.delete(instance.getSimpleName(), null, null);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	public void deleteByUserId(final Class<?> classType, SQLiteDatabase database, String uid)
	{
		Object obj;
		try 
		{
			obj = classType.newInstance();
			Class<?> instance = obj.getClass();
			database.delete(instance.getSimpleName(), "userid=?", new String[] { uid });
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Column i's type picks the cast for m's return value. Booleans are written as String.valueOf
	 * text, so a null Boolean is stored as "null".
	 */
	public void putColumnValue(Object obj,ContentValues values,int i,Method m) throws IllegalAccessException, InvocationTargetException
	{
		if(((String)columnTypes.get(i)).equalsIgnoreCase("String"))	
		{
			String colValue=(String)m.invoke(obj);
			values.put((String)this.columnNames.get(i),colValue);
		}
		else if(((String)columnTypes.get(i)).equalsIgnoreCase("int"))	
		{
			int colValue=(Integer)m.invoke(obj);
			values.put((String)this.columnNames.get(i),colValue);
		}
		else if(((String)columnTypes.get(i)).equalsIgnoreCase("double"))	
		{
			double colValue=(Double)m.invoke(obj);
			values.put((String)this.columnNames.get(i),colValue);
		}
		else if(((String)columnTypes.get(i)).equalsIgnoreCase("boolean"))	
		{
			Boolean colValue=(Boolean)m.invoke(obj);
			values.put((String)this.columnNames.get(i),String.valueOf(colValue));
		}
	}

	/**
	 * Columns come from the first element's class, so every element is expected to share it. An
	 * empty list throws at list.get(0).
	 */
	public void insertAll(ArrayList list,String uid, SQLiteDatabase database)
	{
		if(database==null)
			return;
		Object objType=list.get(0);
		loadColumns(objType.getClass());
		for(int i=0;i<list.size();i++)
		{
			Object obj=list.get(i);
			Class<?> instance = obj.getClass();
			String classname=instance.getSimpleName();
			ContentValues values = new ContentValues();
			try 
			{
				Method[] methods= instance.getMethods();
				for(int j=0;j<columnNames.size();j++)
				{
					String getterName="";
					// Boolean fields are read through "is" plus the name, e.g. active via
					// isActive; all other types use "get".
					if(((String)columnTypes.get(j)).equalsIgnoreCase("boolean"))
						getterName="is"+(String)columnNames.get(j);
					else
						getterName="get"+(String)columnNames.get(j);
					for(Method m:methods)
						if(getterName.equalsIgnoreCase(m.getName()))
						{
							try
							{
								putColumnValue(obj,values,j,m);
							} catch (IllegalArgumentException e)
							{
								e.printStackTrace();
							} catch (InvocationTargetException e)
							{
								e.printStackTrace();
							}
							break;
						}
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			// Put after the field values, so it replaces any field also named userid.
			values.put("userid", uid);	
			database.insert(classname, null, values);	
		}
	}
	
	/**
	 * colName is placed directly into the where clause, so it must name a column of the table;
	 * only value and uid are bound as arguments.
	 */
	public boolean exists(Object obj,String colName,String value,String uid, SQLiteDatabase database)
	{
		if(database==null) return false;
		Class<?> instance = obj.getClass();	
		Cursor c = database.query(instance.getSimpleName(), null, colName+"=? and userid=?", new String[] { value,uid }, null, null, null);
		if(c.getCount()>0){c.close();return true;}
		c.close();	
		return false;
	}

	/**
	 * Returns false whether or not any rows were deleted.
	 */
	public boolean deleteWhere(Object obj, String colName, String value, String uid, SQLiteDatabase database)
	{
		if(database!=null)
		{
			Class<?> instance = obj.getClass();	
			database.delete(instance.getSimpleName(), colName+"=? and userid=?", new String[] { value,uid });
		}
		return false;
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}
}
