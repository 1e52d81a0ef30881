/*
 * Builds a lookup from code language to download URL for three languages: Universal, _1C and SQL.
 * Mode 1 fills it with data archive addresses; any other mode fills it with version text
 * addresses.
 */
package app.download;

import app.settings.CodeLanguage;

import java.util.HashMap;

public final class DownloadUrls extends HashMap<CodeLanguage, String>
{
	public DownloadUrls( int mode )
	{
		super();
		CodeLanguage sql = CodeLanguage.SQL;
		CodeLanguage _1c = CodeLanguage._1C;
		CodeLanguage univ = CodeLanguage.Universal;
		
		switch (mode)
		{
			case 1:
				put(univ,
					"https://files.example/update_data.zip");
				put(_1c,
					"https://files.example/update_data_1c.zip");
				put(sql,
					"https://files.example/update_data_sql.zip");
				break;
			default:
			put(univ,
				"https://files.example/version.txt");
			put(_1c,
				"https://files.example/version_1c.txt");
			put(sql,
				"https://files.example/version_sql.txt");
		}
	}
}
