/*
 * Turns a string that starts with a yyyy-MM-dd date into dd/MM/yyyy form, and returns null on any
 * failure, including null or unparseable input.
 */
package br.com.norvolin.unity.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FormataData
{
	public static String formataData(String dataParametro)
	{
		String dataRetorno = null;

		try
		{
			SimpleDateFormat  sdfAmericano = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat  sdfPortugues = new SimpleDateFormat("dd/MM/yyyy");
			// parse reads only the leading date, so any time part after the date (with T or a
			// space) is ignored.
			String semT = dataParametro.replace("T"," ");

			Date data = sdfAmericano.parse(semT);
			dataRetorno = sdfPortugues.format(data);
		}

		catch (Exception err)
		{
		}

		return dataRetorno;

	}
}
