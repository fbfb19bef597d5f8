/*
 * Holds one shared ImageCache, built once at class load, and two composable functions that use it.
 * ImageCacheProvider combines the composer's current value for imageCache with the given request
 * and provides the result under LocalImageRequest. CachedImage resolves its defaulted arguments,
 * merges them into a style and passes everything to d70.e. Both build change-flag bitmasks from
 * their arguments, run their body only when composer.S allows it, and register a restart object
 * carrying their arguments through composer.t().
 */
package unnamed;

public abstract class ImageCacheComposablesKt {
    public static final ImageCache imageCache;

    static {
        CacheConfig config = new CacheConfig(29);
        imageCache = new ImageCache(config);
    }

    public static final void ImageCacheProvider(final fb1 imageRequest, sl composer, final int i) {
        CompositionKey compositionKey = ComposeDefaults.LocalImageRequest;
        composer.b0(15327438);
        int i2 = composer.f(imageRequest) ? 4 : 2;
        int i3 = i2 | i | (composer.h(compositionKey) ? 32 : 16);
        // With i = 0, both checks true give 4|32 = 36, and 36 & 19 = 0, which is not 18, so true
        // is passed; both false give 2|16 = 18, which passes false.
        if (composer.S(i3 & 1, (i3 & 19) != 18)) {
            ImageCache imageCache2 = imageCache;
            ComposeDefaults.c(imageCache2.a(((fb1) composer.j(imageCache2)).d(imageRequest)), compositionKey, composer, (i3 & 112) | 8);
        } else {
            composer.V();
        }
        ScopeUpdate scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.d = new CallbackWrapper(i, 20, imageRequest);
        }
    }

    public static final void CachedImage(final String str, dg0 alignment, long j, long j2, e00 shape, long j3, q71 borderStroke, long j4, final int i, boolean z, int i2, int i3, final fb1 imageRequest, sl composer, final int i4, final int i5, final int i6) {
        composer.b0(1809465675);
        // change flags of the first parameter group, three bits per parameter
        int i7;
        if ((i4 & 6) == 0) {
            i7 = (composer.f(str) ? 4 : 2) | i4;
        } else {
            i7 = i4;
        }
        // Each bit of i6 marks one argument as defaulted: 2 alignment, 4 j, 16 j2, 64 shape, 1024
        // borderStroke, 8192 z and 16384 i2. A defaulted argument gets both bits of its flag pair
        // set, as 48 here, without consulting the composer.
        int alignmentDefault = i6 & 2;
        if (alignmentDefault != 0) {
            i7 |= 48;
        } else if ((i4 & 48) == 0) {
            i7 |= composer.f(alignment) ? 32 : 16;
        }
        int colorDefault = i6 & 4;
        if (colorDefault != 0) {
            i7 |= 384;
        } else if ((i4 & 384) == 0) {
            i7 |= composer.e(j) ? 256 : 128;
        }
        int i8 = i7 | 3072;
        int sizeDefault = i6 & 16;
        if (sizeDefault != 0) {
            i8 = i7 | 27648;
        } else if ((i4 & 24576) == 0) {
            i8 |= composer.e(j2) ? 16384 : 8192;
        }
        int i9 = i8 | 196608;
        int shapeDefault = i6 & 64;
        if (shapeDefault != 0) {
            i9 = i8 | 1769472;
        } else if ((i4 & 1572864) == 0) {
            i9 |= composer.f(shape) ? 1048576 : 524288;
        }
        int i10 = i9 | 918552576;
        // change flags of the second parameter group
        int borderDefault = i6 & 1024;
        int i11;
        if (borderDefault != 0) {
            i11 = i5 | 6;
        } else {
            i11 = i5 | (composer.f(borderStroke) ? 4 : 2);
        }
        int i12 = i11 | 432;
        int wrapDefault = i6 & 8192;
        int i13;
        if (wrapDefault != 0) {
            i13 = i11 | 3504;
        } else {
            i13 = (i5 & 3072) == 0 ? i12 | (composer.g(z) ? 2048 : 1024) : i12;
        }
        int maxLinesDefault = i6 & 16384;
        int i14;
        if (maxLinesDefault != 0) {
            i14 = i13 | 24576;
        } else {
            i14 = (i5 & 24576) == 0 ? i13 | (!composer.d(i2) ? 8192 : 16384) : i13;
        }
        int i15 = i14 | 5963776;
        int i16 = 1;
        fb1 style;
        if (composer.S(i10 & 1, (i10 & 306783379) != 306783378 || (i15 & 4793491) != 4793490)) {
            composer.X();
            int i17;
            // When (i4 & 1) is set and composer.B() is false, the caller's i and imageRequest are
            // kept and no defaults are applied; otherwise defaults fill the flagged arguments, and
            // style comes from the composer's value for imageCache rather than from imageRequest.
            if ((i4 & 1) != 0 && !composer.B()) {
                composer.V();
                i16 = i;
                style = imageRequest;
                i17 = i15 & -29360129;
            } else {
                if (alignmentDefault != 0) {
                    alignment = DefaultColors.a;
                }
                if (colorDefault != 0) {
                    j = ColorValueHolder.g;
                }
                if (sizeDefault != 0) {
                    j2 = ib1.c;
                }
                if (shapeDefault != 0) {
                    shape = null;
                }
                j3 = ib1.c;
                if (borderDefault != 0) {
                    borderStroke = null;
                }
                if (wrapDefault != 0) {
                    z = true;
                }
                if (maxLinesDefault != 0) {
                    i2 = Integer.MAX_VALUE;
                }
                style = (fb1) composer.j(imageCache);
                i17 = i15 & -29360129;
                j4 = j3;
                i3 = 1;
            }
            composer.q();
            composer.a0(-565217106);
            long j5;
            // A j of 16 triggers the fallback: style.b() is used instead, and if that is also 16,
            // the color read from ContentColorKt.a.
            if (j != 16L) {
                j5 = j;
            } else {
                composer.a0(-565216333);
                j5 = style.b();
                if (j5 == 16L) {
                    j5 = ((ColorValueHolder) composer.j(ContentColorKt.a)).a;
                }
                composer.p(false);
            }
            composer.p(false);
            // borderStroke contributes its a field, or 0 when it is null or defaulted.
            fb1 merged = fb1.e(style, j5, j2, shape, j3, borderStroke != null ? borderStroke.a : 0, j4, 16609104);
            int i18 = i17 << 6;
            d70.e(str, alignment, merged, i16, z, i2, i3, composer, i10 & 126 | 27648 | i18 & 458752 | i18 & 3670016 | 12582912 | i10 << 18 & 1879048192, 256);
        } else {
            composer.V();
            style = imageRequest;
            i16 = i;
        }
        ScopeUpdate scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            // The restart object records the resolved i16 and style, not the raw i and
            // imageRequest, together with the original flag words.
            scopeUpdate.d = new CachedImageRestart(str, alignment, j, j2, shape, j3, borderStroke, j4, i16, z, i2, i3, style, i4, i5, i6);
        }
    }
}
