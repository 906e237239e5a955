// Stand-in for the FiveRocks SDK's action request (an analytics and ad service, not rebuilt).
package io.fiverocks.android;

public interface ActionRequest {
	void dispatchTo(ActionRequestListener listener);
}
