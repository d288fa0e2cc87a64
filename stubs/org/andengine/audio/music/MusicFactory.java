// Stand-in for AndEngine (not the engine's code): opens an Ogg Vorbis asset and reads its length:
// the last page's granule position over the sample rate in the identification header.
package org.andengine.audio.music;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MusicFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        byte[] ogg = out.toByteArray();
        int ident = indexOf(ogg, "\u0001vorbis", 0, 1);
        int lastPage = indexOf(ogg, "OggS", ogg.length - 4, -1);
        if (ident < 0 || lastPage < 0) {
            throw new IOException("Not an Ogg Vorbis file: " + pAssetPath);
        }
        long sampleRate = readLittleEndian(ogg, ident + 12, 4);
        long granule = readLittleEndian(ogg, lastPage + 6, 8);
        return new Music(granule * 1000 / sampleRate);
    }

    private static int indexOf(byte[] pData, String pPattern, int pFrom, int pStep) {
        for (int i = pFrom; i >= 0 && i + pPattern.length() <= pData.length; i += pStep) {
            int j = 0;
            while (j < pPattern.length() && pData[i + j] == (byte) pPattern.charAt(j)) {
                j++;
            }
            if (j == pPattern.length()) {
                return i;
            }
        }
        return -1;
    }

    private static long readLittleEndian(byte[] pData, int pOffset, int pLength) {
        long value = 0;
        for (int i = pLength - 1; i >= 0; i--) {
            value = (value << 8) | (pData[pOffset + i] & 0xFF);
        }
        return value;
    }
}
