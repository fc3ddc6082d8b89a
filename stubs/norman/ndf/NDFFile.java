// Stand-in for the NDF library's settings file. It keeps named blocks of integers in a plain text
// file that java.util.Properties reads, one line a block: the name as key, the integers separated by
// spaces as value, e.g. "Scanning|OA|S=5 7 6".
package norman.ndf;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;

public class NDFFile{

	private File file;

	/** The int's meaning isn't known; it is not used. */
	public NDFFile(int unused, String path){
		file = new File(path);
	}

	private Properties load() throws IOException{
		Properties blocks = new Properties();
		if(file.exists()){
			try(Reader in = new FileReader(file)){
				blocks.load(in);
			}
		}
		return blocks;
	}

	public int[] readBlock(String name) throws BlockNotFoundException, IOException{
		String value = load().getProperty(name);
		if(value == null)
			throw new BlockNotFoundException(name);
		String[] words = value.trim().split(" +");
		int[] values = new int[words.length];
		for(int i = 0; i < words.length; i++)
			values[i] = Integer.parseInt(words[i]);
		return values;
	}

	/** Writes this block and keeps every other block of the file. */
	public void writeBlock(String name, int[] values) throws IOException{
		Properties blocks = load();
		StringBuilder value = new StringBuilder();
		for(int v : values)
			value.append(v).append(' ');
		blocks.setProperty(name, value.toString().trim());
		try(Writer out = new FileWriter(file)){
			blocks.store(out, null);
		}
	}
}
