// Placeholder for the web player's controlbar.js, which is not rebuilt here.
