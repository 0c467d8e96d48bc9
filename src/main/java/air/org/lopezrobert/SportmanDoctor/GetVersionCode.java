/*
 * Prints a version string built from three integer parts, here "1.0.0", to standard output.
 */
package air.org.lopezrobert.SportmanDoctor;

public class GetVersionCode {

	public static void main(String[] args) {
		String version = "";
		
		int majorVersion = 1;
		int minorVersion = 0;
		int betaVersion = 0;
		
		version = majorVersion + "." +
					minorVersion + "." + betaVersion;
		
		System.out.println(version);

	}

}
