package ads.airbridge;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/** The extension's initializer: AIR loads it and gets AdBridgeContext from it. */
public class AdBridgeExtension implements FREExtension {

	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String contextType) {
		// The context type is ignored: every call gets a new AdBridgeContext.
		return new AdBridgeContext();
	}

	@Override
	public void dispose() {
	}
}
