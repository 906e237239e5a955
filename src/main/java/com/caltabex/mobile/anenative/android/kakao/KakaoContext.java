/*
 * Builds the name table that routes the game's Kakao calls to their function objects: league,
 * ranking and score functions from the league package, then story feed, launch URL, push and
 * message functions from the function package. Each key is "kakao" followed by the operation.
 * Every getFunctions call builds a new map with new function instances, so the functions hold
 * nothing between two lookups of the table.
 */
package com.caltabex.mobile.anenative.android.kakao;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.caltabex.mobile.anenative.android.kakao.function.DeleteStoryFeedFunction;
import com.caltabex.mobile.anenative.android.kakao.function.GetExcuteUrlFunction;
import com.caltabex.mobile.anenative.android.kakao.function.GetPushInfoFunction;
import com.caltabex.mobile.anenative.android.kakao.function.GetStoryFeedsFunction;
import com.caltabex.mobile.anenative.android.kakao.function.PostStoryFeedFunction;
import com.caltabex.mobile.anenative.android.kakao.function.PushUnRegisterFunction;
import com.caltabex.mobile.anenative.android.kakao.function.SendMessage;
import com.caltabex.mobile.anenative.android.kakao.function.SendPushExFunction;
import com.caltabex.mobile.anenative.android.kakao.function.SendPushFunction;
import com.caltabex.mobile.anenative.android.kakao.function.SetPushAlertFunction;
import com.caltabex.mobile.anenative.android.kakao.league.DeleteMembershipFunction;
import com.caltabex.mobile.anenative.android.kakao.league.GetCurrentSeasonScoresFunction;
import com.caltabex.mobile.anenative.android.kakao.league.GetLastSeasonResultsFunction;
import com.caltabex.mobile.anenative.android.kakao.league.GetLeagueFunction;
import com.caltabex.mobile.anenative.android.kakao.league.GetLeaguesFunction;
import com.caltabex.mobile.anenative.android.kakao.league.GetRankings;
import com.caltabex.mobile.anenative.android.kakao.league.GetRankingsAfter;
import com.caltabex.mobile.anenative.android.kakao.league.GetRankingsBefore;
import com.caltabex.mobile.anenative.android.kakao.league.GetScoresAfterUserIdFunction;
import com.caltabex.mobile.anenative.android.kakao.league.GetScoresBeforeUserIdFunction;
import com.caltabex.mobile.anenative.android.kakao.league.GetScoresFunction;
import com.caltabex.mobile.anenative.android.kakao.league.PostLeagueFunction;
import com.caltabex.mobile.anenative.android.kakao.league.PostMembershipFunction;
import com.caltabex.mobile.anenative.android.kakao.league.PostScoreFunction;
import com.caltabex.mobile.anenative.android.kakao.league.PutDefaultLeagueFunctoin;
import com.caltabex.mobile.anenative.android.kakao.league.PutLeagueFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers each function under the event tag it dispatches its result with.
 */
public class KakaoContext extends FREContext {
	@Override
	public void dispose() {
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// HashMap lookups are exact and case-sensitive, so the game must use these keys exactly as
		// written; the example host runs "call kakaoGetScores ..." as get("kakaoGetScores") on
		// this map, and any other spelling gets null back.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		// The league functions come first; their classes are in the league package.
		functionMap.put("kakaoDeleteMembership", new DeleteMembershipFunction());
		functionMap.put("kakaoGetCurrentSeasonScores", new GetCurrentSeasonScoresFunction());
		functionMap.put("kakaoGetLastSeasonResults", new GetLastSeasonResultsFunction());
		functionMap.put("kakaoGetLeague", new GetLeagueFunction());
		functionMap.put("kakaoGetLeagues", new GetLeaguesFunction());
		functionMap.put("kakaoGetRankings", new GetRankings());
		// Two ranking keys differ from their class names: GetRankingsAfter answers to
		// kakaoGetRankingsAfterRank, and GetRankingsBefore to kakaoGetRankingsBeforeRank.
		functionMap.put("kakaoGetRankingsAfterRank", new GetRankingsAfter());
		functionMap.put("kakaoGetRankingsBeforeRank", new GetRankingsBefore());
		functionMap.put("kakaoGetScoresAfterUserId", new GetScoresAfterUserIdFunction());
		functionMap.put("kakaoGetScoresBeforeUserId", new GetScoresBeforeUserIdFunction());
		functionMap.put("kakaoGetScores", new GetScoresFunction());
		functionMap.put("kakaoPostLeague", new PostLeagueFunction());
		functionMap.put("kakaoPostMembership", new PostMembershipFunction());
		functionMap.put("kakaoPostScore", new PostScoreFunction());
		functionMap.put("kakaoPutDefaultLeague", new PutDefaultLeagueFunctoin());
		functionMap.put("kakaoPutLeague", new PutLeagueFunction());
		// From here on the classes come from the function package: story feed, launch URL, push
		// and message.
		functionMap.put("kakaoDeleteStoryFeed", new DeleteStoryFeedFunction());
		functionMap.put("kakaoGetExcuteUrl", new GetExcuteUrlFunction());
		functionMap.put("kakaoGetPushInfo", new GetPushInfoFunction());
		// The singular key kakaoGetStoryFeed is served by GetStoryFeedsFunction.
		functionMap.put("kakaoGetStoryFeed", new GetStoryFeedsFunction());
		functionMap.put("kakaoPostStoryFeed", new PostStoryFeedFunction());
		// The key spells Unregister with a lower-case r, unlike its class.
		functionMap.put("kakaoPushUnregister", new PushUnRegisterFunction());
		functionMap.put("kakaoSendMessage", new SendMessage());
		// kakaoSendPushEx and kakaoSendPush are separate entries, so each name reaches its own
		// function class.
		functionMap.put("kakaoSendPushEx", new SendPushExFunction());
		functionMap.put("kakaoSendPush", new SendPushFunction());
		functionMap.put("kakaoSetPushAlert", new SetPushAlertFunction());
		// The map has twenty-six entries, and because every key is distinct, none overwrites
		// another.
		return functionMap;
	}
}
