/*
 * Process-wide statics: a cached Boolean, null until assigned, and a LazyHolder built from
 * CacheConfig(4).
 */
package unnamed;

public abstract class SharedPools {
    public static Boolean cachedFlag;
    public static final LazyHolder pool = new LazyHolder(new CacheConfig(4));
}
