package group.flowbird.mpp.utils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A list of useful methods to deal with {@link InputStream} objects.
 */
public class StreamUtils
{

	/** Default size for the buffers */
	public static final int DEFAULT_BYTE_ARRAY_BUFFER_SIZE = 8192;


	/**
	 * Private constructor, to discourage the instantiation of this class.
	 *
	 * @throws UnsupportedOperationException
	 */
	private StreamUtils()
	{
		throw new UnsupportedOperationException(
				"This is an utility class that should not be instantiated.");
	}


	/**
	 * Retrieve bytes array from an InputStream.
	 *
	 * @param in The stream to read.
	 * @return The bytes read from the stream.
	 * @throws IOException
	 */
	public static byte[] getBytesFromInputStream(final InputStream in) throws IOException
	{
		// The stream is read to its end but never closed here; the caller keeps ownership of it.
		BufferedInputStream buffIn = new BufferedInputStream(in, 4096);
		int size = 2560 * 4;
		ByteArrayOutputStream memoryOutStream = new ByteArrayOutputStream(size);
		int byteRead = 0;
		byte[] buffer = new byte[4096];
		while ((byteRead = buffIn.read(buffer)) != -1)
		{
			memoryOutStream.write(buffer, 0, byteRead);
		}

		// Closing a ByteArrayOutputStream has no effect, so toByteArray still works afterwards.
		memoryOutStream.close();

		return memoryOutStream.toByteArray();
	}


	/**
	 * Converts an {@link InputStream} to a String, using the default charset. Each line is
	 * followed by a line feed. The stream is closed afterwards.
	 *
	 * @param is The stream to read.
	 * @return The content of the stream.
	 * @throws IOException
	 */
	public static String inputStreamToString(final InputStream is) throws IOException
	{
		// The platform default charset decides decoding, so non-ASCII content can differ across
		// devices.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is),
				DEFAULT_BYTE_ARRAY_BUFFER_SIZE);
		StringBuilder sb = new StringBuilder();

		String line;
		while ((line = reader.readLine()) != null)
		{
			sb.append(line);
			// Every line, including the last, gets a trailing line feed, and any original carriage
			// returns are lost.
			sb.append("\n");
		}
		// The stream is not closed if readLine throws, so callers should not rely on closure on
		// failure.
		is.close();
		return sb.toString();
	}
}
