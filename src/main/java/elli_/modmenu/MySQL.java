package elli_.modmenu;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MySQL
{
	private Connection con;
	
	/**
	 * A connection that fails is printed, and every later statement fails with an SQLException.
	 */
	public MySQL(String host, String dbname, String username, String password)
	{
		try
		{
			con = DriverManager.getConnection("jdbc:mysql://" + host + ":3306/" + dbname, username, password);
		}
		catch(SQLException e)
		{
			System.out.println("MySQL Verbindung fehlgeschlagen: " + e.getMessage());
		}
	}
	
	private Statement statement() throws SQLException
	{
		if(con == null)
		{
			throw new SQLException("Keine Verbindung zur MySQL.");
		}
		return con.createStatement();
	}
	
	/**
	 * An SQL error is printed instead of thrown, as no caller catches one.
	 */
	public void update(String qry)
	{
		try(Statement st = statement())
		{
			st.executeUpdate(qry);
		}
		catch(SQLException e)
		{
			e.printStackTrace();
		}
	}
	
	public ResultSet query(String qry) throws SQLException
	{
		Statement st = statement();
		st.closeOnCompletion();
		try
		{
			return st.executeQuery(qry);
		}
		catch(SQLException e)
		{
			st.close();
			throw e;
		}
	}
}
