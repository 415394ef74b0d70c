/*
 * Keeps one lazily created SoundManager that maps names to audio clips loaded from a script in the
 * applet's sounds directory. Loading keeps a silent clip looping and reads each string token of
 * the script. It fetches that file under sounds/ and registers it under its name without the
 * extension. Playback looks clips up by that name, and pause sets a muted flag and stops every
 * clip, which only playIfNotMuted honours.
 */
package app.core;

import java.applet.AudioClip;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import logging.Logger;

public class SoundManager {

	private SoundManager()
	{
		super();
		this.sounds = new Hashtable();
		this.disabled = false;
		return;
	}

	private void setCurrentClip(AudioClip clip)
	{
		this.currentClip = clip;
		return;
	}

	/**
	 * Logs when called before initialization but still creates the instance, so the result is
	 * never null.
	 */
	public static final SoundManager getInstance()
	{
		if (instance == null) {
			SoundManager.logError("Using sound handler without initializing.");
		}
		SoundManager.ensureInstance();
		return instance;
	}

	/**
	 * The instance exists before the loader thread starts, so registerClip has a table to fill.
	 */
	public static final void start2(GameApplet context)
	{
		SoundManager.ensureInstance();
		new Thread(new SoundLoader(context)).start();
		return;
	}

	/**
	 * Synchronized so that concurrent first calls create a single instance.
	 */
	private static synchronized void ensureInstance()
	{
		if (instance == null) {
			instance = new SoundManager();
		}
		return;
	}

	private static void loadSoundList(GameApplet context)
	{
		URL contextCodeBase;
		AudioClip clip;
		try {
			contextCodeBase = new URL(context.getCodeBase(), "sounds/emptysoundhack.au");
		} catch (MalformedURLException e) {
			SoundManager.logError(new StringBuffer().append("Bad empty sound hack url: ").append(e.getMessage()).toString());
			return;
		}
		// A silent clip is kept looping while the sounds are loaded
		clip = context.getAudioClip(contextCodeBase);
		clip.loop();
		URL loadScriptUrl;
		try {
			loadScriptUrl = new URL(context.getCodeBase(), "sounds/sounds.loadscript");
		} catch (MalformedURLException e) {
			SoundManager.logError(new StringBuffer().append("Bad sound load script: ").append(e.getMessage()).toString());
			// When the script URL is bad, the looping clip is stopped before returning.
			clip.stop();
			return;
		}
		try {
			SoundManager.parseLoadScript(context, loadScriptUrl);
		} catch (IOException e) {
			SoundManager.logError(new StringBuffer().append("Parsing sound load script: ").append(e.getMessage()).toString());
		}
		// Stored even when parsing failed, after whatever clips were already registered.
		instance.setCurrentClip(clip);
	}

	private static void parseLoadScript(GameApplet context, URL loadScriptUrl)
	throws IOException
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(loadScriptUrl.openStream()));
		StreamTokenizer tokenizer = new StreamTokenizer(reader);
		tokenizer.slashSlashComments(true);
		tokenizer.nextToken();
		// -1 is StreamTokenizer.TT_EOF, and tokens without a string value are skipped.
		while (tokenizer.ttype != -1) {
			if (tokenizer.sval != null) {
				SoundManager.loadSound(context, new String(tokenizer.sval));
			}
			tokenizer.nextToken();
		}
	}

	private static void loadSound(GameApplet context, String soundPath)
	{
		try {
			URL soundUrl;
			soundUrl = new URL(context.getCodeBase(), new StringBuffer().append("sounds/").append(soundPath).toString());
			AudioClip clip = context.getAudioClip(soundUrl);
			// The clip is keyed by its path minus the extension, so door.au is played as door.
			SoundManager.registerClip(SoundManager.stripExtension(soundPath), clip);
		} catch (MalformedURLException e) {
			SoundManager.logError(new StringBuffer().append("Unexisting sound: ").append(e.getMessage()).toString());
		}
	}

	private static String stripExtension(String soundPath)
	{
		// Cuts at the last '.' (char 46), so a.b.au gives a.b. A path without a dot makes
		// lastIndexOf return -1, so substring throws out of the load.
		return soundPath.substring(0, soundPath.lastIndexOf(46));
	}

	/**
	 * Only a call made while unmuted stops the clips; resume just clears the flag and restarts
	 * nothing.
	 */
	public final void pause()
	{
		if (!this.muted) {
			this.muted = true;
			this.stopAll();
		}
		return;
	}

	public final void resume()
	{
		this.muted = false;
		return;
	}

	public final void stopAll()
	{
		if (!this.disabled) {
			Enumeration clips = this.sounds.elements();
			while (clips.hasMoreElements()) {
				((AudioClip) clips.nextElement()).stop();
			}
		}
		return;
	}

	public final void playIfNotMuted(String soundName)
	{
		if (!this.muted) {
			this.playSound(soundName);
		}
		return;
	}

	/**
	 * Plays even while muted.
	 */
	public final void play(String soundName)
	{
		this.playSound(soundName);
		return;
	}

	/**
	 * A missing name is logged rather than thrown.
	 */
	private void playSound(String soundName)
	{
		if (!this.disabled) {
			AudioClip clip = ((AudioClip) this.sounds.get(soundName));
			if (clip == null) {
				SoundManager.logError(new StringBuffer().append("Trying to play non existing sound: ").append(soundName).toString());
			} else {
				clip.play();
			}
		}
		return;
	}

	private static void logError(String error)
	{
		Logger.getInstance().log(new StringBuffer().append("SoundHandler: ").append(error).toString());
		return;
	}

	/**
	 * Requires the instance to exist already, and a second clip under the same name replaces the
	 * first.
	 */
	public static final void registerClip(String name, AudioClip clip)
	{
		instance.sounds.put(name, clip);
		return;
	}

	static final void loadSounds(GameApplet context)
	{
		SoundManager.loadSoundList(context);
		return;
	}


	private static SoundManager instance;
	private Hashtable sounds;
	private boolean disabled = false;
	private boolean muted;
	private AudioClip currentClip;
}
