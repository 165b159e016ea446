/*
 * Stand-in for libSafeKBCrypter.so, the secure keyboard's native crypto library (not served anywhere),
 * written from how com.misarel.safekb.sec.SafeKBCrypter calls it.
 *
 * Internal values: AES-256-GCM under a key derived from a per-process random secret and the key seed
 * (output: 12-byte IV | ciphertext | 16-byte tag); a wrong seed fails the tag and gives null.
 * External values: the plain value encrypted under the public key set by ExternalConfig,
 * RSA with PKCS#1 v1.5 padding (Java: "RSA/ECB/PKCS1Padding"). SM2 and WBC are refused.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/evp.h>
#include <openssl/pem.h>
#include <openssl/rand.h>
#include <openssl/rsa.h>
#include <openssl/crypto.h>

#define IV_LEN 12
#define TAG_LEN 16

static unsigned char g_secret[32];
static EVP_PKEY *g_pubkey = NULL;
static int g_debug = 0;

#define DBG(...) do { if (g_debug) { fprintf(stderr, "SafeKBCrypter: " __VA_ARGS__); fputc('\n', stderr); } } while (0)

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    if (RAND_bytes(g_secret, sizeof g_secret) != 1) return JNI_ERR;
    return JNI_VERSION_1_6;
}

/* key = SHA-256(secret | seed, little-endian) */
static void seed_key(jlong seed, unsigned char key[32]) {
    unsigned char buf[sizeof g_secret + 8];
    unsigned int n = 32;
    memcpy(buf, g_secret, sizeof g_secret);
    for (int i = 0; i < 8; i++) buf[sizeof g_secret + i] = (unsigned char) ((unsigned long long) seed >> (8 * i));
    EVP_Digest(buf, sizeof buf, key, &n, EVP_sha256(), NULL);
    OPENSSL_cleanse(buf, sizeof buf);
}

/* returns a malloc'd IV|ct|tag of *outLen bytes, or NULL */
static unsigned char *seal(const unsigned char *in, int len, jlong seed, int *outLen) {
    unsigned char key[32];
    unsigned char *out = malloc(IV_LEN + len + TAG_LEN);
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    int n = 0, m = 0, ok = out && ctx && RAND_bytes(out, IV_LEN) == 1;
    seed_key(seed, key);
    ok = ok && EVP_EncryptInit_ex(ctx, EVP_aes_256_gcm(), NULL, key, out)
            && EVP_EncryptUpdate(ctx, out + IV_LEN, &n, in, len)
            && EVP_EncryptFinal_ex(ctx, out + IV_LEN + n, &m)
            && EVP_CIPHER_CTX_ctrl(ctx, EVP_CTRL_GCM_GET_TAG, TAG_LEN, out + IV_LEN + n + m);
    OPENSSL_cleanse(key, sizeof key);
    EVP_CIPHER_CTX_free(ctx);
    if (!ok) { free(out); return NULL; }
    *outLen = IV_LEN + n + m + TAG_LEN;
    return out;
}

/* returns a malloc'd plain value of *outLen bytes, or NULL (bad input or wrong seed) */
static unsigned char *unseal(const unsigned char *in, int len, jlong seed, int *outLen) {
    unsigned char key[32];
    int ctLen = len - IV_LEN - TAG_LEN, n = 0, m = 0, ok;
    unsigned char *out;
    EVP_CIPHER_CTX *ctx;
    if (ctLen < 0) return NULL;
    out = malloc(ctLen + 1);
    ctx = EVP_CIPHER_CTX_new();
    seed_key(seed, key);
    ok = out && ctx && EVP_DecryptInit_ex(ctx, EVP_aes_256_gcm(), NULL, key, in)
            && EVP_DecryptUpdate(ctx, out, &n, in + IV_LEN, ctLen)
            && EVP_CIPHER_CTX_ctrl(ctx, EVP_CTRL_GCM_SET_TAG, TAG_LEN, (void *) (in + IV_LEN + ctLen))
            && EVP_DecryptFinal_ex(ctx, out + n, &m) > 0;
    OPENSSL_cleanse(key, sizeof key);
    EVP_CIPHER_CTX_free(ctx);
    if (!ok) { if (out) { OPENSSL_cleanse(out, ctLen + 1); free(out); } DBG("internal decrypt failed"); return NULL; }
    *outLen = n + m;
    return out;
}

/* RSA PKCS#1 v1.5 under the configured public key; malloc'd, or NULL */
static unsigned char *rsa_encrypt(const unsigned char *in, int len, int *outLen) {
    size_t n = 0;
    unsigned char *out = NULL;
    EVP_PKEY_CTX *ctx;
    if (g_pubkey == NULL) { DBG("no public key"); return NULL; }
    ctx = EVP_PKEY_CTX_new(g_pubkey, NULL);
    if (ctx && EVP_PKEY_encrypt_init(ctx) > 0 && EVP_PKEY_CTX_set_rsa_padding(ctx, RSA_PKCS1_PADDING) > 0
            && EVP_PKEY_encrypt(ctx, NULL, &n, in, len) > 0 && (out = malloc(n)) != NULL
            && EVP_PKEY_encrypt(ctx, out, &n, in, len) <= 0) {
        free(out);
        out = NULL;
    }
    EVP_PKEY_CTX_free(ctx);
    if (out == NULL) DBG("rsa encrypt failed");
    *outLen = (int) n;
    return out;
}

static unsigned char *get_bytes(JNIEnv *env, jbyteArray a, int *len) {
    unsigned char *b;
    if (a == NULL) return NULL;
    *len = (*env)->GetArrayLength(env, a);
    b = malloc(*len + 1);
    if (b) (*env)->GetByteArrayRegion(env, a, 0, *len, (jbyte *) b);
    return b;
}

/* frees buf (wiped) and returns it as a Java byte[]; null for NULL */
static jbyteArray to_java(JNIEnv *env, unsigned char *buf, int len) {
    jbyteArray a;
    if (buf == NULL) return NULL;
    a = (*env)->NewByteArray(env, len);
    if (a) (*env)->SetByteArrayRegion(env, a, 0, len, (jbyte *) buf);
    OPENSSL_cleanse(buf, len);
    free(buf);
    return a;
}

static void wipe(unsigned char *buf, int len) {
    if (buf) { OPENSSL_cleanse(buf, len); free(buf); }
}

/* public key: PEM, or Base64 of the DER SubjectPublicKeyInfo (Java's PublicKey.getEncoded()) */
static EVP_PKEY *parse_pubkey(const char *s) {
    EVP_PKEY *key = NULL;
    if (strstr(s, "-----BEGIN") != NULL) {
        BIO *bio = BIO_new_mem_buf(s, -1);
        key = PEM_read_bio_PUBKEY(bio, NULL, NULL, NULL);
        BIO_free(bio);
    } else {
        size_t len = strlen(s), k = 0;
        char *b64 = malloc(len + 1);
        unsigned char *der = malloc(len + 1);
        int n;
        for (size_t i = 0; b64 && i < len; i++) if (s[i] > ' ') b64[k++] = s[i];
        if (b64 && der && k > 0 && k % 4 == 0 && (n = EVP_DecodeBlock(der, (unsigned char *) b64, (int) k)) > 0) {
            const unsigned char *p = der;
            n -= (b64[k - 1] == '=') + (b64[k - 2] == '=');
            key = d2i_PUBKEY(NULL, &p, n);
        }
        free(b64);
        free(der);
    }
    if (key && EVP_PKEY_get_base_id(key) != EVP_PKEY_RSA) { EVP_PKEY_free(key); key = NULL; }
    return key;
}

JNIEXPORT jboolean JNICALL Java_com_misarel_safekb_sec_SafeKBCrypter_ExternalConfig(
        JNIEnv *env, jclass cls, jint secType, jstring pubkey, jstring zucKey, jstring zucIv) {
    const char *s;
    EVP_PKEY_free(g_pubkey);
    g_pubkey = NULL;
    if (secType != 0x20 || pubkey == NULL) {
        DBG("key type 0x%x not supported", secType);
        return JNI_FALSE;
    }
    s = (*env)->GetStringUTFChars(env, pubkey, NULL);
    if (s == NULL) return JNI_FALSE;
    g_pubkey = parse_pubkey(s);
    (*env)->ReleaseStringUTFChars(env, pubkey, s);
    if (g_pubkey == NULL) DBG("bad RSA public key");
    return g_pubkey != NULL ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jbyteArray JNICALL Java_com_misarel_safekb_sec_SafeKBCrypter_ExternalEncrypt(
        JNIEnv *env, jclass cls, jbyteArray bytes) {
    int len = 0, outLen = 0;
    unsigned char *in = get_bytes(env, bytes, &len);
    unsigned char *out = in ? rsa_encrypt(in, len, &outLen) : NULL;
    wipe(in, len);
    return to_java(env, out, outLen);
}

JNIEXPORT jbyteArray JNICALL Java_com_misarel_safekb_sec_SafeKBCrypter_ExternalExchange(
        JNIEnv *env, jclass cls, jbyteArray keyCode, jlong keyTime, jint rndVal) {
    int len = 0, plainLen = 0, outLen = 0;
    unsigned char *in = get_bytes(env, keyCode, &len);
    unsigned char *plain = in ? unseal(in, len, keyTime, &plainLen) : NULL;
    unsigned char *out = plain ? rsa_encrypt(plain, plainLen, &outLen) : NULL;
    wipe(in, len);
    wipe(plain, plainLen);
    return to_java(env, out, outLen);
}

JNIEXPORT jbyteArray JNICALL Java_com_misarel_safekb_sec_SafeKBCrypter_InternalExchange(
        JNIEnv *env, jclass cls, jbyteArray keyCode, jlong myKID, jlong refKID) {
    int len = 0, plainLen = 0, outLen = 0;
    unsigned char *in = get_bytes(env, keyCode, &len);
    unsigned char *plain = in ? unseal(in, len, myKID, &plainLen) : NULL;
    unsigned char *out = plain ? seal(plain, plainLen, refKID, &outLen) : NULL;
    wipe(in, len);
    wipe(plain, plainLen);
    return to_java(env, out, outLen);
}

JNIEXPORT jbyteArray JNICALL Java_com_misarel_safekb_sec_SafeKBCrypter_InternalEncrypt(
        JNIEnv *env, jclass cls, jbyteArray bytes, jlong rndVal) {
    int len = 0, outLen = 0;
    unsigned char *in = get_bytes(env, bytes, &len);
    unsigned char *out = in ? seal(in, len, rndVal, &outLen) : NULL;
    wipe(in, len);
    return to_java(env, out, outLen);
}

JNIEXPORT jbyteArray JNICALL Java_com_misarel_safekb_sec_SafeKBCrypter_InternalDecrypt(
        JNIEnv *env, jclass cls, jbyteArray encText, jlong rndVal) {
    int len = 0, outLen = 0;
    unsigned char *in = get_bytes(env, encText, &len);
    unsigned char *out = in ? unseal(in, len, rndVal, &outLen) : NULL;
    wipe(in, len);
    return to_java(env, out, outLen);
}

JNIEXPORT jboolean JNICALL Java_com_misarel_safekb_sec_SafeKBCrypter_setDebugEnabled(
        JNIEnv *env, jclass cls, jboolean b) {
    g_debug = b ? 1 : 0;
    return JNI_TRUE;
}
