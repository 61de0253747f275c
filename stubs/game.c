/* Stand-in for the native cocos2d-x game library "game": an empty library that System.loadLibrary can load. */
int game_stub;
