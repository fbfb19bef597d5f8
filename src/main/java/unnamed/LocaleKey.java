/*
 * Wraps a Locale so that equality, hashing and printing all go through its language tag, so two
 * different Locale objects with the same tag are equal and hash alike.
 */
package unnamed;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleKey
{
	public final Locale locale;
	
	public LocaleKey(Locale locale) {
		this.locale = locale;
	}
	
	@Override
	public final boolean equals(Object other) {
		if (other == null) return false;
		if (!(other instanceof LocaleKey)) return false;
		if (this == other) return true;
		String thisKey = locale.toLanguageTag();
		String otherKey = ((LocaleKey) other).locale.toLanguageTag();
		return Intrinsics.areEqual(thisKey, otherKey);
	}
	
	@Override
	public final int hashCode() {
		String languageTag = locale.toLanguageTag();
		return languageTag.hashCode();
	}
	
	@Override
	public final String toString() {
		return locale.toLanguageTag();
	}
}
