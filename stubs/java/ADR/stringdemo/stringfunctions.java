// Stand-in for the B4A library class ADR.stringdemo.stringfunctions (outside code): only the member
// that the app passes its hidden ad ids through.
package ADR.stringdemo;

public class stringfunctions {
	/** Returns s unchanged: the ad ids stay hidden and the ad stand-ins take any id. */
	public String _vv3(String s) {
		return s;
	}
}
