// Stand-in for the NDF library's exception for a block (or file) that isn't there.
package norman.ndf;

public class BlockNotFoundException extends Exception{

	public BlockNotFoundException(String name){
		super(name);
	}
}
