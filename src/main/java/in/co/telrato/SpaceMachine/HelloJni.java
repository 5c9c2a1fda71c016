package in.co.telrato.SpaceMachine;

import android.app.Activity;
import android.os.Bundle;

public class HelloJni extends Activity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
 
         System.out.println(stringFromJNI());
         
         
    }
 
    static {
        System.loadLibrary("hello-jni");
    }
 
    //The prototype of the native method, implemented in the hello-jni library
    public native String  stringFromJNI();
}
