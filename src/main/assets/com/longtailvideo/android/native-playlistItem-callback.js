// Placeholder for the web player's native-playlistItem-callback.js, which is not rebuilt here.
