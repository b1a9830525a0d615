/*
 * Plays short sounds by alias through one SoundPool. The constructor reads alias and url pairs
 * from JSON and hands them to a SoundDownloader, whose callback loads each finished file into the
 * pool and keeps its sound ID per alias. play either starts a loaded sound or requests its
 * download. The last stream ID per alias is remembered so stop can halt it, and release frees the
 * pool.
 */
package app.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import util.IxmeRioLogger
import cloud.ixmerio.sdk.utils.IxmeRioSound
import org.json.JSONArray
import org.json.JSONException

class IxmeRioSoundManager @Throws(JSONException::class) constructor(val context: Context, sounds: JSONArray) {
    companion object {
        const val TAG = "IxmeRioSoundManager"
    }
    private var soundPool: SoundPool
    private val sounds = ArrayList<IxmeRioSound>()
    private val aliasToSoundId = HashMap<String, Int>()
    private var downloader: SoundDownloader? = null
    private val playingStreamIds = HashMap<String, Int>()

    init {

        soundPool = SoundPool.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            ).setMaxStreams(10)
            .build()

        // getJSONObject and getString throw JSONException when an entry, or its alias or url, is
        // missing, so one bad entry fails the whole constructor.
        for (i in 0 until sounds.length()) {
            val sound = sounds.getJSONObject(i)
            val alias = sound.getString("alias")
            val url = sound.getString("url")
            this.sounds.add(IxmeRioSound(alias, url))
        }

        // Each downloaded file is loaded into the pool under its alias.
        downloader = SoundDownloader(context, this.sounds) { alias, path ->
            this.aliasToSoundId[alias] = soundPool.load(path, 1)
        }

        downloader?.start()
    }

    fun play(alias: String, url: String) {
        IxmeRioLogger.debugIxmeRioLog("playSound >> alias=${alias}, url=${url}")
        val soundId = this.aliasToSoundId[alias]
        // An alias that is not loaded yet is only handed to the downloader. Nothing plays on this
        // call, so a later play is needed to hear it.
        if (soundId == null) {
            downloader?.download(IxmeRioSound(alias, url))
        } else {
            // Plays at half volume on both channels with priority 1, no loop and normal rate. A
            // second play of the same alias overwrites the stored stream ID, so stop reaches only
            // the latest stream.
            val streamId = soundPool.play(soundId, 0.5f, 0.5f, 1, 0, 1.0f)
            playingStreamIds[alias] = streamId
        }
    }

    fun stop(alias: String) {
        val streamId = playingStreamIds[alias]
        if (streamId != null) {
            soundPool.stop(streamId)
            playingStreamIds.remove(alias)
        }
    }

    fun release() {
        soundPool.release()
    }
}
