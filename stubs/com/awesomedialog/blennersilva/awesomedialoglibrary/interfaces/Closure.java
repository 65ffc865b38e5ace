// Stand-in for AwesomeDialog's button action, a library no registry here serves.
package com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces;

public interface Closure {
    void exec();
}
