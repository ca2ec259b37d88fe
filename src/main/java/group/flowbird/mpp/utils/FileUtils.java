package group.flowbird.mpp.utils;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class FileUtils
{

	private FileUtils()
	{
		throw new UnsupportedOperationException(
				"This is an utility class that should not be instantiated.");
	}


	/**
	 * Closes the specified stream.
	 *
	 * @param stream The stream to close.
	 */
	public static void closeSilently(OutputStream stream)
	{
		try
		{
			stream.close();
		}
		catch (IOException e)
		{
			Log.w(FileUtils.class.getSimpleName(), e);
		}
	}

	/**
	 * Creates the specified <code>filePath</code> if it does not exist.
	 *
	 * @param baseDir  Base directory
	 * @param filePath Path of the file to create
	 * @return The specified file, after optionally creating it.
	 */
	public static File createFileIfNeeded(File baseDir, String filePath)
	{
		File file = new File(baseDir, filePath);
		// Only the base directory is created; a filePath containing subdirectories needs those
		// parents to exist already, or createNewFile fails.
		baseDir.mkdirs();
		try
		{
			// Returns false without error when the file already exists, so an existing file is
			// returned with its content intact.
			file.createNewFile();
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
		return file;
	}

	/**
	 * Retrieves the byte array from the given file.
	 *
	 * @param file The file to read from.
	 * @return the bytes.
	 */
	public static byte[] readBytes(File file)
	{
		byte[] buffer = null;
		RandomAccessFile raf = null;
		try
		{
			raf = new RandomAccessFile(file, "r");
			// The length is cast to int, so this assumes files well under 2 GB; on any IOException
			// the method returns null instead of throwing.
			buffer = new byte[(int) raf.length()];
			raf.readFully(buffer);
		}
		catch (IOException e)
		{
			Log.e(FileUtils.class.getSimpleName(), "Unable to read file", e);
		}
		finally
		{
			if (raf != null)
			{
				try
				{
					raf.close();
				}
				catch (IOException e)
				{
					/* ignored */
				}
			}
		}
		return buffer;
	}

	/**
	 * Writes the given byte array to the given file.
	 *
	 * @param bytes The byte array to write.
	 * @param file  The file to write to.
	 */
	public static void writeBytes(byte[] bytes, File file)
	{
		RandomAccessFile raf = null;
		try
		{
			// Mode "rw" does not truncate, so the length is set to match the bytes written.
			raf = new RandomAccessFile(file, "rw");
			raf.write(bytes);
			raf.setLength(bytes.length);
		}
		catch (IOException e)
		{
			Log.e(FileUtils.class.getSimpleName(), "Unable to write file", e);
		}
		finally
		{
			if (raf != null)
			{
				try
				{
					raf.close();
				}
				catch (IOException e)
				{
					/* ignored */
				}
			}
		}
	}
}
