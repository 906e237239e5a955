// Stand-in for the FiveRocks SDK's action request listener (an analytics and ad service, not
// rebuilt).
package io.fiverocks.android;

public interface ActionRequestListener {
	void onRewardRequest(String placementId, String rewardId, int rewardCount, String userData);

	void onPurchaseRequest(String orderId, String data);
}
