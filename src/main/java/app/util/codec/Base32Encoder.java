/*
 * Encodes bytes in Base32 style with a caller-supplied 32-character alphabet, optional '=' padding
 * and optional lowercasing. Input is taken five bytes at a time and split into eight 5-bit values
 * that index the alphabet. A short final group emits fewer characters and, with padding on, is
 * filled to eight with '='.
 */
package app.util.codec;

import java.io.ByteArrayOutputStream;

public class Base32Encoder
{

	public Base32Encoder(final String alphabet, final boolean padding, final boolean lowerCase)
	{
		this.alphabet = alphabet;
		this.padding = padding;
		this.lowercase = lowerCase;
	}

	/**
	 * Returns the number of padding characters for a group of byteCount real bytes. For example, 1
	 * byte gives 6, so 2 characters are written plus 6 '='. Any count outside 1 to 5 gives -1.
	 */
	public static int getEncodedCharCount(int byteCount)
	{
		switch (byteCount)
		{
			case 5:
				return 0;
			case 4:
				return 1;
			case 3:
				return 3;
			case 2:
				return 4;
			case 1:
				return 6;
		}
		return -1;
	}

	public String encode(byte[] data)
	{
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		int i = 0;
		int j = 0;
		for (; i < data.length; ++j)
		{
			int k = 0;
			int n = 0;
			short[] byteSlice = new short[5];
			int[] charSlice = new int[8];
			for (k = 0; k < 5; ++k)
				if (i + k < data.length)
				{
					// n ends as the number of real bytes in this group; missing bytes read as
					// zero.
					n = k + 1;
					byteSlice[k] = (short) (data[(i + k)] & 0xFF);
				}
				else
				{
					byteSlice[k] = 0;
				}
			int encodedCharCount = getEncodedCharCount(n);
			// Bits are taken most significant first across the 40-bit group. The first char is the
			// top 5 bits of byte 0; the second is its low 3 bits followed by the top 2 bits of
			// byte 1.
			charSlice[0] = ((byte) byteSlice[0] >> 3 & 0x1F);
			charSlice[1] = ((byte) ((byteSlice[0] & 0x7) << 2 | byteSlice[1] >> 6 & 0x3));
			charSlice[2] = ((byte) (byteSlice[1] >> 1 & 0x1F));
			charSlice[3] = ((byte) ((byteSlice[1] & 0x1) << 4 | byteSlice[2] >> 4 & 0xF));
			charSlice[4] = ((byte) ((byteSlice[2] & 0xF) << 1 | byteSlice[3] >> 7 & 0x1));
			charSlice[5] = ((byte) (byteSlice[3] >> 2 & 0x1F));
			charSlice[6] = ((byte) ((byteSlice[3] & 0x3) << 3 | byteSlice[4] >> 5 & 0x7));
			charSlice[7] = ((byte) (byteSlice[4] & 0x1F));
			for (k = 0; k < 8 - encodedCharCount; ++k)
			{
				char c = this.alphabet.charAt(charSlice[k]);
				if (this.lowercase)
					c = Character.toLowerCase(c);
				// ByteArrayOutputStream.write keeps only the low 8 bits of each char.
				result.write(c);
			}
			if (this.padding)
			{
				for (k = 8 - encodedCharCount; k < 8; ++k)
				{
					result.write('=');
				}
			}
			i += 5;
		}
		return new String(result.toByteArray());
	}

	public boolean lowercase;
	public boolean padding;
	public String alphabet;
}
