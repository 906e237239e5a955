// Stand-in for the AdPopcorn SDK's popicon result (an ad service, not rebuilt).
package com.igaworks.adpopcorn.interfaces;

public interface IRequestGetPopiconResult {
}
