// Stand-in for the FiveRocks SDK's placement listener (an analytics and ad service, not rebuilt).
package io.fiverocks.android;

public interface FiveRocksListener {
	void onPlacementContentNone(String placementId);

	void onPlacementContentReady(String placementId);

	void onPlacementContentShow(String placementId);

	void onPlacementContentDismiss(String placementId, ActionRequest actionRequest);

	void onPlacementContentClose(String placementId);

	void onPlacementContentClick(String placementId, ActionRequest actionRequest);
}
