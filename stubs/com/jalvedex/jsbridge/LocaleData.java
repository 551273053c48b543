package com.jalvedex.jsbridge;

/** Stand-in for the carrier billing's places: language, country and currency, as "en_US_USD". */
final class LocaleData
{
	private static final String[] langCountryCurrency = { "en_US_USD", "en_GB_GBP", "fr_FR_EUR", "de_DE_EUR", "es_ES_EUR", "it_IT_EUR" };

	static String[] getLangCountryCurrencyArray()
	{
		return langCountryCurrency.clone();
	}
}
